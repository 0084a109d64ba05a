/*
 * Stand-in for XPopup (com.lxj.xpopup): the confirm popup of XPopup.Builder.asConfirm: an optional
 * title, the content, and the buttons 取消 (dismisses) and 确定 (runs the OnConfirmListener, then
 * dismisses).
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    public TextView tv_title;
    public TextView tv_content;
    public TextView tv_cancel;
    public TextView tv_confirm;
    private CharSequence title;
    private CharSequence content;
    private OnConfirmListener confirmListener;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    /**
     * XPopup's ConfirmPopupView has setListener(OnConfirmListener, OnCancelListener); this stub
     * takes only the confirm listener, so a tap on 取消 only dismisses.
     */
    public ConfirmPopupView setListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        int pad = dp(20);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, dp(8));
        box.setMinimumWidth(dp(280));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        box.setBackground(bg);
        tv_title = text(18, Color.BLACK);
        tv_title.setGravity(Gravity.CENTER);
        tv_content = text(15, Color.DKGRAY);
        tv_content.setPadding(0, dp(12), 0, dp(12));
        box.addView(tv_title);
        box.addView(tv_content);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        tv_cancel = text(15, Color.GRAY);
        tv_cancel.setText("取消");
        tv_confirm = text(15, Color.parseColor("#36B99F"));
        tv_confirm.setText("确定");
        for (TextView button : new TextView[]{tv_cancel, tv_confirm}) {
            button.setPadding(dp(16), dp(10), dp(16), dp(10));
            buttons.addView(button);
        }
        box.addView(buttons);
        ((ViewGroup) getPopupContentView()).addView(box);
        tv_cancel.setOnClickListener(v -> dismiss());
        tv_confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            // This stub dismisses after every confirm, while XPopup dismisses here only when the
            // builder's autoDismiss is on.
            dismiss();
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title.setText(title);
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tv_content.setText(content);
    }

    private TextView text(float sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
