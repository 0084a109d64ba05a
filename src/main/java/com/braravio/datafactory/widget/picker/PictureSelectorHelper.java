package com.braravio.datafactory.widget.picker;

import android.content.Context;

import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker.entity.sources.Camera;
import com.qingmei2.rximagepicker.entity.sources.Gallery;

import io.reactivex.Observable;

/**
 * The picker RxImagePicker.create builds: one photo from the camera or one image from the gallery.
 */
public interface PictureSelectorHelper {

    @Camera
    Observable<Result> openCamera(Context context);

    @Gallery
    Observable<Result> openGallery(Context context);
}
