/*
 * Bottom sheet that lets the user pick a country calling code from a wheel. It keeps the country
 * list and the login fragment that opened it. On creation it turns each country into a wheel label
 * and wires the cancel and confirm buttons. The confirm listener reads the wheel position back
 * against the same list and reports the choice to the fragment.
 */
package com.braravio.datafactory.mine.ui;

import android.content.Context;
import android.view.View;

import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.CountryAreaInfo;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

class CountryPickerPopup extends BottomPopupView {
    final List<CountryAreaInfo> countries;
    final LoginFragment loginFragment;

    CountryPickerPopup(LoginFragment loginFragment, Context context, List<CountryAreaInfo> countries) {
        super(context);
        this.loginFragment = loginFragment;
        this.countries = countries;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_choice_country_number;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        View contentView = getPopupContentView();
        WheelView wheelView = contentView.findViewById(R.id.wheelview);

        List labels = new ArrayList();
        for (CountryAreaInfo countryAreaInfo : countries) {
            // Each label is the name followed by the code in parentheses, e.g. country X with code
            // 7 becomes X(7).
            labels.add(String.format("%s(%s)", countryAreaInfo.country, countryAreaInfo.countryCode));
        }
        View cancelButton = contentView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        View confirmButton = contentView.findViewById(R.id.tv_sure);
        confirmButton.setOnClickListener(new ConfirmClickListener(this, wheelView));

        // Non-cyclic, so scrolling stops at the first and last country instead of wrapping around.
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter(labels));
    }
}
