/*
 * Shows a bottom sheet that offers a camera shot or an album pick, and hands the choice back to
 * the caller through two callbacks. Each option closes the sheet first and then runs its callback,
 * while cancel only closes it.
 */
package com.braravio.datafactory.view.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;

import com.braravio.datafactory.R;
import com.lxj.xpopup.core.BottomPopupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Only the context-and-callbacks constructor exists, so this popup is built in code rather than
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
public final class ImageTakePhotoPopup extends BottomPopupView {
    private final Function0<Unit> takePhotoListener;
    private final Function0<Unit> photoFromAlbumListener;

    public ImageTakePhotoPopup(Context context, Function0<Unit> onTakePhotoListener,
            Function0<Unit> onPhotoFromAlbum) {
        super(context);
        this.takePhotoListener = onTakePhotoListener;
        this.photoFromAlbumListener = onPhotoFromAlbum;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_take_photo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvTakePhoto).setOnClickListener(v -> {
            dismiss();
            // Both callbacks are invoked without a null check, so both must be supplied.
            takePhotoListener.invoke();
        });
        findViewById(R.id.takePhotoFromAlbum).setOnClickListener(v -> {
            dismiss();
            photoFromAlbumListener.invoke();
        });
    }
}
