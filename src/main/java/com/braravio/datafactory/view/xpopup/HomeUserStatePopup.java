/*
 * Popup anchored to another view that offers three user-state options. When created, it bolds and
 * blackens the option whose shown text exactly equals currentText. If a listener was set before
 * creation, tapping an option passes its fixed index (0, 1 or 2) and its text to the listener and
 * then dismisses the popup.
 */
package com.braravio.datafactory.view.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.braravio.datafactory.R;
import com.lxj.xpopup.core.AttachPopupView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class HomeUserStatePopup extends AttachPopupView {
    private final String currentText;
    /**
     * Stays null until setOnItemClickListener runs, and must be set before creation for taps to be
     * handled.
     */
    public Function2<? super Integer, ? super String, Unit> onItemClickListener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.home_user_state_dialog;
    }

    public HomeUserStatePopup(Context context, String currentText) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(currentText, "currentText");
        this.currentText = currentText;
    }

    /**
     * Throws UninitializedPropertyAccessException rather than returning null when no listener is
     * set.
     */
    public final Function2<Integer, String, Unit> getOnItemClickListener() {
        Function2<? super Integer, ? super String, Unit> listener = this.onItemClickListener;
        if (listener != null) {
            return (Function2<Integer, String, Unit>) listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
        throw null;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvAll = findViewById(R.id.tvUserStateAll);
        TextView tvPersonal = findViewById(R.id.tvUserStatePersonal);
        TextView tvGroup = findViewById(R.id.tvUserStateGroup);
        Intrinsics.checkNotNullExpressionValue(tvAll, "tvAll");
        // Only the first exact match is highlighted; if currentText equals none of the three
        // texts, all keep their layout styling.
        if (this.currentText.equals(tvAll.getText().toString())) {
            tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // "#000000" parses to opaque black.
            tvAll.setTextColor(Color.parseColor("#000000"));
        } else {
            Intrinsics.checkNotNullExpressionValue(tvPersonal, "tvPersonal");
            if (this.currentText.equals(tvPersonal.getText().toString())) {
                tvPersonal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvPersonal.setTextColor(Color.parseColor("#000000"));
            } else {
                Intrinsics.checkNotNullExpressionValue(tvGroup, "tvGroup");
                if (this.currentText.equals(tvGroup.getText().toString())) {
                    tvGroup.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvGroup.setTextColor(Color.parseColor("#000000"));
                }
            }
        }
        // Evaluated once during creation: setting the listener afterwards wires no clicks, and
        // without it taps on the options are ignored.
        if (this.onItemClickListener != null) {
            tvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Function2<Integer, String, Unit> onItemClickListener = HomeUserStatePopup.this.getOnItemClickListener();
                    // The index is tied to the view, not to its label: tvAll always reports 0,
                    // tvPersonal 1 and tvGroup 2.
                    onItemClickListener.invoke(0, tvAll.getText().toString());
                    // The listener is called before the popup is dismissed.
                    HomeUserStatePopup.this.dismiss();
                }
            });
            tvPersonal.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Function2<Integer, String, Unit> onItemClickListener = HomeUserStatePopup.this.getOnItemClickListener();
                    onItemClickListener.invoke(1, tvPersonal.getText().toString());
                    HomeUserStatePopup.this.dismiss();
                }
            });
            tvGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Function2<Integer, String, Unit> onItemClickListener = HomeUserStatePopup.this.getOnItemClickListener();
                    onItemClickListener.invoke(2, tvGroup.getText().toString());
                    HomeUserStatePopup.this.dismiss();
                }
            });
        }
    }

    public final void setOnItemClickListener(Function2<? super Integer, ? super String, Unit> listener) {
        // Passing null throws, so the listener cannot be cleared once set.
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.onItemClickListener = listener;
    }
}
