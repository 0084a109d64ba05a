/*
 * Centered dialog with one message and one tinted button. Tapping the button closes the dialog and
 * then runs the optional confirm action.
 */
package com.braravio.datafactory.view.xpopup;

import android.content.Context;
import android.widget.TextView;

import com.braravio.datafactory.R;
import com.lxj.xpopup.core.CenterPopupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OneOptionPopup extends CenterPopupView {
    private final String message;
    private final String buttonText;
    /**
     * A resolved color value that goes straight to setTextColor, not a resource id.
     */
    private final int textColor;
    /**
     * May be null, in which case the button only dismisses the dialog.
     */
    private final Function0<Unit> confirmAction;

    public OneOptionPopup(Context context, String message, String btnText, int textColor,
            Function0<Unit> confirmAction) {
        super(context);
        this.message = message;
        this.buttonText = btnText;
        this.textColor = textColor;
        this.confirmAction = confirmAction;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_one_option;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvMessage = findViewById(R.id.OOtvMessage);
        TextView tvConfirm = findViewById(R.id.OOtvConfirm);

        tvMessage.setText(message);
        tvConfirm.setText(buttonText);
        tvConfirm.setTextColor(textColor);
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            // Dismiss is requested before the action runs, which is the reverse of the order
            // TwoOptionPopup uses.
            Function0<Unit> act = confirmAction;
            if (act != null) {
                act.invoke();
            }
        });
    }
}
