/*
 * Popup anchored to another view that offers three task-state options. When created, it bolds and
 * blackens the option whose displayed text exactly equals currentText. If a listener was set
 * before creation, tapping an option reports its fixed index (0, 1 or 2) and its text, then
 * dismisses the popup.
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

public final class HomeTaskStatePopup extends AttachPopupView {
    private final String currentText;
    /**
     * Null until setOnItemClickListener runs; it must be set before the popup is created for the
     * options to respond.
     */
    public Function2<? super Integer, ? super String, Unit> onItemClickListener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.home_task_state_dialog;
    }

    public HomeTaskStatePopup(Context context, String currentText) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(currentText, "currentText");
        this.currentText = currentText;
    }

    /**
     * Throws UninitializedPropertyAccessException when the listener is unset.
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
        TextView tvAll = findViewById(R.id.tvTaskStateAll);
        TextView tvPersonal = findViewById(R.id.tvTaskStatePersonal);
        TextView tvGroup = findViewById(R.id.tvTaskStateGroup);
        Intrinsics.checkNotNullExpressionValue(tvAll, "tvAll");
        // Tried in order and stopping at the first match, so at most one option is highlighted; a
        // currentText that matches none leaves every option in its layout style.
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
        // Checked once during creation: a listener set afterwards wires no clicks, and without one
        // the options ignore taps.
        if (this.onItemClickListener != null) {
            tvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Function2<Integer, String, Unit> onItemClickListener = HomeTaskStatePopup.this.getOnItemClickListener();
                    // The index comes from which view was tapped, not its text: tvAll always
                    // reports 0 even if its label changes.
                    onItemClickListener.invoke(0, tvAll.getText().toString());
                    // Here the listener runs before dismiss, the reverse of the order in the other
                    // popups.
                    HomeTaskStatePopup.this.dismiss();
                }
            });
            tvPersonal.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Function2<Integer, String, Unit> onItemClickListener = HomeTaskStatePopup.this.getOnItemClickListener();
                    onItemClickListener.invoke(1, tvPersonal.getText().toString());
                    HomeTaskStatePopup.this.dismiss();
                }
            });
            tvGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Function2<Integer, String, Unit> onItemClickListener = HomeTaskStatePopup.this.getOnItemClickListener();
                    onItemClickListener.invoke(2, tvGroup.getText().toString());
                    HomeTaskStatePopup.this.dismiss();
                }
            });
        }
    }

    public final void setOnItemClickListener(Function2<? super Integer, ? super String, Unit> listener) {
        // Null is rejected, so the listener can be replaced but not cleared.
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.onItemClickListener = listener;
    }
}
