package com.braravio.datafactory.widget.picker;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.braravio.datafactory.R;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Bottom sheets with wheels: province / city / town from the area data shipped in assets/area.json,
 * and year / month / day.
 */
public class AreaPickerManager {

    public interface OnAreaSelectedListener {
        void onAreaSelected(String province, String city, String town, View view);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date, View view);
    }

    static class Province {
        String name;
        List<City> cities;
    }

    static class City {
        String name;
        List<String> towns;
    }

    private static final int FIRST_YEAR = 1920;

    private static final AreaPickerManager INSTANCE = new AreaPickerManager();

    private List<Province> provinces;

    public static AreaPickerManager getInstance() {
        return INSTANCE;
    }

    private List<Province> provinces(Activity activity) {
        if (provinces == null) {
            try (Reader reader = new InputStreamReader(activity.getAssets().open("area.json"), StandardCharsets.UTF_8)) {
                provinces = new Gson().fromJson(reader, new TypeToken<List<Province>>() {
                }.getType());
            } catch (IOException e) {
                throw new IllegalStateException("area data missing", e);
            }
        }
        return provinces;
    }

    /**
     * Picks an area; the listener gets the anchor view back.
     */
    public void showAreaPicker(Activity activity, View anchor, OnAreaSelectedListener listener) {
        List<Province> data = provinces(activity);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_wheel_picker);
        WheelView provinceWheel = dialog.findViewById(R.id.wheel_first);
        WheelView cityWheel = dialog.findViewById(R.id.wheel_second);
        WheelView townWheel = dialog.findViewById(R.id.wheel_third);
        List<String> names = new ArrayList<>();
        for (Province p : data) {
            names.add(p.name);
        }
        provinceWheel.setAdapter(new ArrayWheelAdapter<>(names));
        provinceWheel.setOnItemSelectedListener(index -> showCities(data.get(index), cityWheel, townWheel));
        cityWheel.setOnItemSelectedListener(index ->
                showTowns(data.get(provinceWheel.getCurrentItem()).cities.get(index), townWheel));
        provinceWheel.setCurrentItem(0);
        showCities(data.get(0), cityWheel, townWheel);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            Province province = data.get(provinceWheel.getCurrentItem());
            City city = province.cities.get(cityWheel.getCurrentItem());
            listener.onAreaSelected(province.name, city.name, city.towns.get(townWheel.getCurrentItem()), anchor);
            dialog.dismiss();
        });
        dialog.show();
    }

    private void showCities(Province province, WheelView cityWheel, WheelView townWheel) {
        List<String> names = new ArrayList<>();
        for (City c : province.cities) {
            names.add(c.name);
        }
        cityWheel.setAdapter(new ArrayWheelAdapter<>(names));
        cityWheel.setCurrentItem(0);
        showTowns(province.cities.get(0), townWheel);
    }

    private void showTowns(City city, WheelView townWheel) {
        townWheel.setAdapter(new ArrayWheelAdapter<>(city.towns));
        townWheel.setCurrentItem(0);
    }

    /**
     * Picks a date from the start (FIRST_YEAR when null) to today, starting at selected.
     */
    public void showDatePicker(Activity activity, Calendar start, Calendar selected, OnDateSelectedListener listener) {
        int firstYear = start == null ? FIRST_YEAR : start.get(Calendar.YEAR);
        int lastYear = Calendar.getInstance().get(Calendar.YEAR);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_wheel_picker);
        WheelView yearWheel = dialog.findViewById(R.id.wheel_first);
        WheelView monthWheel = dialog.findViewById(R.id.wheel_second);
        WheelView dayWheel = dialog.findViewById(R.id.wheel_third);
        yearWheel.setAdapter(new ArrayWheelAdapter<>(numbers(firstYear, lastYear)));
        monthWheel.setAdapter(new ArrayWheelAdapter<>(numbers(1, 12)));
        dayWheel.setAdapter(new ArrayWheelAdapter<>(numbers(1, 31)));
        yearWheel.setCurrentItem(selected.get(Calendar.YEAR) - firstYear);
        monthWheel.setCurrentItem(selected.get(Calendar.MONTH));
        dayWheel.setCurrentItem(selected.get(Calendar.DAY_OF_MONTH) - 1);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(firstYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
            int day = Math.min(dayWheel.getCurrentItem() + 1, picked.getActualMaximum(Calendar.DAY_OF_MONTH));
            picked.set(Calendar.DAY_OF_MONTH, day);
            listener.onDateSelected(picked.getTime(), null);
            dialog.dismiss();
        });
        dialog.show();
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }
}
