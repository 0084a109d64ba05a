/*
 * Centered confirm dialog with a message and two buttons, each with its own label and color. Each
 * button runs an optional action and then closes the dialog. The primary constructor stores every
 * value, and a second, mask-based constructor lets callers leave out either action. The texts and
 * colors are applied to the layout's views once, in onCreate.
 */
package com.braravio.datafactory.view.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.braravio.datafactory.R;
import com.lxj.xpopup.core.CenterPopupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The class lacks the standard View constructors, so it can only be created in code.
 */
@SuppressLint("ViewConstructor")
public final class TwoOptionPopup extends CenterPopupView {
    private final String message;
    private final String positiveText;
    private final int positiveColor;
    private final String negativeText;
    private final int negativeColor;
    private final Function0<Unit> positiveAction;
    private final Function0<Unit> negativeAction;

    public TwoOptionPopup(Context context,
            String message,
            String positiveText,
            int positiveColor,
            String negativeText,
            int negativeColor,
            Function0<Unit> positiveAction,
            Function0<Unit> negativeAction) {
        super(context);
        this.message = message;
        this.positiveText = positiveText;
        this.positiveColor = positiveColor;
        this.negativeText = negativeText;
        this.negativeColor = negativeColor;
        this.positiveAction = positiveAction;
        this.negativeAction = negativeAction;
    }

    // Bits 0x40 and 0x80 of defaultMask replace the actions with null (default arguments).
    public TwoOptionPopup(Context context, String message, String leftText,
            int leftStrColor, String rightText,
            int rightStrColor, Function0 positiveAction, Function0 negativeAction,
            int defaultMask, DefaultConstructorMarker marker) {
        // Bit 0x40 clears positiveAction and bit 0x80 clears negativeAction. A mask of 0xC0 nulls
        // both, so each button then only dismisses. leftText and leftStrColor feed the positive
        // button, and rightText and rightStrColor feed the negative one.
        this(context, message, leftText, leftStrColor, rightText, rightStrColor,
                (defaultMask & 0x40) != 0 ? null : positiveAction,
                (defaultMask & 0x80) != 0 ? null : negativeAction);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_takeback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView message = findViewById(R.id.tvMessage);
        TextView positive = findViewById(R.id.tvPositive);
        TextView negative = findViewById(R.id.tvNegative);

        message.setText(this.message);
        positive.setText(positiveText);
        positive.setTextColor(positiveColor);
        negative.setText(negativeText);
        negative.setTextColor(negativeColor);

        positive.setOnClickListener(v -> {
            // Unlike in OneOptionPopup, the action runs before dismiss is requested.
            Function0 act = positiveAction;
            if (act != null) {
                act.invoke();
            }
            dismiss();
        });
        negative.setOnClickListener(v -> {
            Function0 act = negativeAction;
            if (act != null) {
                act.invoke();
            }
            dismiss();
        });
    }
}
