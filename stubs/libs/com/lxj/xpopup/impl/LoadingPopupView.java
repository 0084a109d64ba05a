/*
 * Stand-in for XPopup (com.lxj.xpopup): a centred "loading" popup with a spinner and a title
 * (XPopup.Builder.asLoading()). A subclass may give its own layout through getImplLayoutId(); the
 * title then goes to that layout's TextView with the id "tv_title".
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.widget.LoadingView;

public class LoadingPopupView extends CenterPopupView {
    private CharSequence title;
    private TextView titleView;

    public LoadingPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (getImplLayoutId() != 0) {
            // XPopup finds the title through its own R.id.tv_title; this stub looks up an id named
            // tv_title in the app's package, and without one the title is never shown.
            int id = getResources().getIdentifier("tv_title", "id", getContext().getPackageName());
            View found = id == 0 ? null : getPopupContentView().findViewById(id);
            titleView = found instanceof TextView ? (TextView) found : null;
            return;
        }
        int pad = dp(20);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dp(12));
        box.setBackground(bg);
        box.addView(new LoadingView(getContext()), new LinearLayout.LayoutParams(dp(40), dp(40)));
        titleView = new TextView(getContext());
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(0, dp(10), 0, 0);
        box.addView(titleView);
        ((android.view.ViewGroup) getPopupContentView()).addView(box);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        applyTitle();
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        applyTitle();
        return this;
    }

    private void applyTitle() {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
