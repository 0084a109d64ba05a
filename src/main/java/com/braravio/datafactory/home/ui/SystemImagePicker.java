/*
 * Declares RxImagePicker calls. The gallery opens WechatImagePickerActivity as an activity with
 * caller-supplied configuration, the camera uses the default source, and each call returns an
 * Observable of picked results.
 */
package com.braravio.datafactory.home.ui;

import android.content.Context;

import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker.entity.sources.Camera;
import com.qingmei2.rximagepicker.entity.sources.Gallery;
import com.qingmei2.rximagepicker.ui.ICustomPickerConfiguration;
import com.qingmei2.rximagepicker_extension_wechat.ui.WechatImagePickerActivity;

import io.reactivex.Observable;

public interface SystemImagePicker {

    @Gallery(componentClazz = WechatImagePickerActivity.class, openAsFragment = false)
    Observable<Result> openGallery(Context context, ICustomPickerConfiguration pickerOptions);

    @Camera
    Observable<Result> openCamera(Context context);
}
