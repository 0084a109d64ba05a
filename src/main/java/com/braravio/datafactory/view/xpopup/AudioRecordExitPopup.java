/*
 * Centered confirmation popup with a message and two buttons whose texts are set from string
 * resources when it is created. Cancel and confirm each dismiss the popup and call their own
 * listener, and confirm taps are throttled through RxBinding. Listeners are set through the
 * setters; the getters throw when one is unset, so each click handler checks the field before
 * calling a getter.
 */
package com.braravio.datafactory.view.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravio.datafactory.R;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding3.view.RxView;

public final class AudioRecordExitPopup extends CenterPopupView {
    /**
     * Both listeners stay null until their setter runs.
     */
    public Function0<Unit> cancelClickListener;
    public Function0<Unit> confirmClickListener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_voice_acquire_quit;
    }

    public AudioRecordExitPopup(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when the listener is
     * unset.
     */
    public final Function0<Unit> getCancelClickListener() {
        Function0<Unit> listener = this.cancelClickListener;
        if (listener != null) {
            return listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cancelClickListener");
        throw null;
    }

    public final Function0<Unit> getConfirmClickListener() {
        Function0<Unit> listener = this.confirmClickListener;
        if (listener != null) {
            return listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("confirmClickListener");
        throw null;
    }

    @Override
    protected void onCreate() {
        // The message and both buttons are looked up in the popup's content view.
        View popupImplView = getPopupContentView();
        TextView tvContent = popupImplView.findViewById(R.id.tv_content);
        tvContent.setText(R.string.new_voice_acq_start_record_tip1);
        TextView tvCancel = popupImplView.findViewById(R.id.tv_cancel);
        tvCancel.setText(R.string.new_voice_acq_start_record_left);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // An unset listener makes the tap do nothing, not even dismiss, so the popup stays
                // open.
                if (AudioRecordExitPopup.this.cancelClickListener != null) {
                    AudioRecordExitPopup.this.dismiss();
                    AudioRecordExitPopup.this.getCancelClickListener().invoke();
                }
            }
        });
        TextView tvOk = popupImplView.findViewById(R.id.tv_ok);
        tvOk.setText(R.string.new_voice_acq_start_record_right);
        Intrinsics.checkNotNullExpressionValue(tvOk, "tvOk");
        // 确认按钮点击防抖，1 秒内只响应一次
        RxView.clicks(tvOk).throttleFirst(1L, TimeUnit.SECONDS).doOnNext(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                // throttleFirst drops any tap within one second of the last one it let through, so
                // a double tap cannot run confirm twice; with no listener set the popup again
                // stays open.
                if (AudioRecordExitPopup.this.confirmClickListener != null) {
                    AudioRecordExitPopup.this.dismiss();
                    AudioRecordExitPopup.this.getConfirmClickListener().invoke();
                }
            }
        }).subscribe();
    }

    public final void setCancelClickListener(Function0<Unit> listener) {
        // A null argument throws here, so a listener can be replaced but never cleared.
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.cancelClickListener = listener;
    }

    public final void setConfirmClickListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.confirmClickListener = listener;
    }
}
