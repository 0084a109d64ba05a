/*
 * Stand-in for contrarywind Android-WheelView (com.contrarywind): instead of a 3D wheel, a
 * vertical scrolling list with one row per adapter item. Tapping a row (or setCurrentItem) makes it
 * the current item, which is shown highlighted; a tap also tells the OnItemSelectedListener.
 * Cyclic mode is kept as a flag only (a list has no wrap-around).
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends ScrollView {
    private final LinearLayout list;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic = true;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        list.removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setPadding(pad, pad, pad, pad);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setText(String.valueOf(adapter.getItem(i)));
            // Only a tap reports a selection here; the library's wheel reports the item it settles
            // on when a scroll or fling stops.
            row.setOnClickListener(v -> {
                setCurrentItem(index);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(index);
                }
            });
            list.addView(row);
        }
        setCurrentItem(Math.min(currentItem, Math.max(adapter.getItemsCount() - 1, 0)));
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            boolean selected = i == currentItem;
            row.setTextColor(selected ? Color.BLACK : Color.GRAY);
            row.setSelected(selected);
        }
        if (currentItem >= 0 && currentItem < list.getChildCount()) {
            final int index = currentItem;
            post(() -> smoothScrollTo(0, Math.max(0, list.getChildAt(index).getTop() - getHeight() / 2)));
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }
}
