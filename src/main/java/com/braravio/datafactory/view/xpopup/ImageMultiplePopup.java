/*
 * Bottom popup offering re-upload, view, delete and cancel actions. Each action first dismisses
 * the popup; the first three then run the callback supplied to the constructor, and cancel runs
 * nothing.
 */
package com.braravio.datafactory.view.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.braravio.datafactory.R;
import com.lxj.xpopup.core.BottomPopupView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Suppresses the lint warning about missing layout-inflation constructors; with only this
 * constructor the popup can be created only in code.
 */
@SuppressLint({"ViewConstructor"})
public final class ImageMultiplePopup extends BottomPopupView {
    private final Function0<Unit> onDeleteListener;
    private final Function0<Unit> onRepeatUploadListener;
    private final Function0<Unit> onSeeImageListener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_image_mutilple;
    }

    // All three callbacks are required, so a null one throws here rather than on a later tap.
    public ImageMultiplePopup(Context context, Function0<Unit> onRepeatUploadListener, Function0<Unit> onSeeImageListener, Function0<Unit> onDeleteListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onRepeatUploadListener, "onRepeatUploadListener");
        Intrinsics.checkNotNullParameter(onSeeImageListener, "onSeeImageListener");
        Intrinsics.checkNotNullParameter(onDeleteListener, "onDeleteListener");
        this.onRepeatUploadListener = onRepeatUploadListener;
        this.onSeeImageListener = onSeeImageListener;
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Each id must exist in dialog_image_mutilple, or findViewById returns null and setting
        // the listener throws.
        findViewById(R.id.tvRepeatUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismissing first means the callback runs with the popup already closing.
                ImageMultiplePopup.this.dismiss();
                ImageMultiplePopup.this.onRepeatUploadListener.invoke();
            }
        });
        findViewById(R.id.tvSee).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImageMultiplePopup.this.dismiss();
                ImageMultiplePopup.this.onSeeImageListener.invoke();
            }
        });
        findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImageMultiplePopup.this.dismiss();
                ImageMultiplePopup.this.onDeleteListener.invoke();
            }
        });
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImageMultiplePopup.this.dismiss();
            }
        });
    }
}
