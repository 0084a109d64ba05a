package com.braravio.datafactory.view.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravio.datafactory.R;
import com.lxj.xpopup.core.CenterPopupView;

import e.a.p.d_2;

import f.h0.c.a;
import f.h0.d.l_2;
import f.z;

import java.util.concurrent.TimeUnit;

/**
 * Exit confirmation dialog. Both listeners must be set before a button is tapped, or that button
 * does nothing, not even dismiss.
 */
public final class AudioRecordExitPopup extends CenterPopupView {
    public a<z> cancelClickListener;
    public a<z> confirmClickListener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_voice_acquire_quit;
    }

    public AudioRecordExitPopup(Context context) {
        super(context);
        l_2.e(context, "context");
    }

    /**
     * Throws when the field is unset. The click handlers check the field first, so they never
     * reach this throw.
     */
    public final a<z> getCancelClickListener() {
        a<z> listener = this.cancelClickListener;
        if (listener != null) {
            return listener;
        }
        l_2.t("cancelClickListener");
        throw null;
    }

    public final a<z> getConfirmClickListener() {
        a<z> listener = this.confirmClickListener;
        if (listener != null) {
            return listener;
        }
        l_2.t("confirmClickListener");
        throw null;
    }

    @Override
    protected void onCreate() {
        // Views are looked up on the popup content view, and the texts come from string resources
        // rather than the layout.
        View popupImplView = getPopupContentView();
        TextView textView = (TextView) popupImplView.findViewById(R.id.tv_content);
        textView.setText(R.string.new_voice_acq_start_record_tip1);
        TextView textView2 = (TextView) popupImplView.findViewById(R.id.tv_cancel);
        textView2.setText(R.string.new_voice_acq_start_record_left);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (AudioRecordExitPopup.this.cancelClickListener != null) {
                    // Dismisses before invoking so the callback runs with the dialog already
                    // closing.
                    AudioRecordExitPopup.this.dismiss();
                    AudioRecordExitPopup.this.getCancelClickListener().invoke();
                }
            }
        });
        TextView textView3 = (TextView) popupImplView.findViewById(R.id.tv_ok);
        textView3.setText(R.string.new_voice_acq_start_record_right);
        l_2.d(textView3, "tvOk");
        // 确认按钮点击防抖，1 秒内只响应一次
        d.g.a.c.a.a(textView3).Y(1L, TimeUnit.SECONDS).v(new d_2<z>() {
            @Override
            public final void accept(z unit) {
                // Runs at most once per second. A missing listener makes the tap a no-op.
                if (AudioRecordExitPopup.this.confirmClickListener != null) {
                    AudioRecordExitPopup.this.dismiss();
                    AudioRecordExitPopup.this.getConfirmClickListener().invoke();
                }
            }
        }).Q();
    }

    public final void setCancelClickListener(a<z> listener) {
        l_2.e(listener, "<set-?>");
        this.cancelClickListener = listener;
    }

    public final void setConfirmClickListener(a<z> listener) {
        l_2.e(listener, "<set-?>");
        this.confirmClickListener = listener;
    }
}
