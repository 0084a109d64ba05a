package com.braravio.datafactory.view.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravio.datafactory.R;
import com.lxj.xpopup.core.BottomPopupView;

import f.h0.c.a;
import f.h0.d.l_2;
import f.z;

/**
 * Has no (Context, AttributeSet) constructor, so it cannot be inflated from XML and must be
 * created in code.
 */
@SuppressLint({"ViewConstructor"})
public final class ImageMultiplePopup extends BottomPopupView {
    private final a<z> onDeleteListener;
    private final a<z> onRepeatUploadListener;
    private final a<z> onSeeImageListener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_image_mutilple;
    }

    // All three callbacks are required. Each action dismisses the sheet first, then runs its
    // callback.
    public ImageMultiplePopup(Context context, a<z> onRepeatUploadListener, a<z> onSeeImageListener, a<z> onDeleteListener) {
        super(context);
        l_2.e(context, "context");
        l_2.e(onRepeatUploadListener, "onRepeatUploadListener");
        l_2.e(onSeeImageListener, "onSeeImageListener");
        l_2.e(onDeleteListener, "onDeleteListener");
        this.onRepeatUploadListener = onRepeatUploadListener;
        this.onSeeImageListener = onSeeImageListener;
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tvRepeatUpload)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImageMultiplePopup.this.dismiss();
                ImageMultiplePopup.this.onRepeatUploadListener.invoke();
            }
        });
        ((TextView) findViewById(R.id.tvSee)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImageMultiplePopup.this.dismiss();
                ImageMultiplePopup.this.onSeeImageListener.invoke();
            }
        });
        ((TextView) findViewById(R.id.tvDelete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImageMultiplePopup.this.dismiss();
                ImageMultiplePopup.this.onDeleteListener.invoke();
            }
        });
        ((TextView) findViewById(R.id.tvCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Cancel only dismisses and calls no callback.
                ImageMultiplePopup.this.dismiss();
            }
        });
    }
}
