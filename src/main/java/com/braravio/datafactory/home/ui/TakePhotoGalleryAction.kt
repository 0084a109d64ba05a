/*
 * Opens the gallery through the activity's image picker, showing only images with at most num
 * selectable, and passes each picked uri back to the activity under the stored position, doing
 * this again on every invoke.
 */
package com.braravio.datafactory.home.ui

import com.qingmei2.rximagepicker.entity.Result
import com.qingmei2.rximagepicker_extension_wechat.WechatConfigrationBuilder
import io.reactivex.functions.Consumer
import com.qingmei2.rximagepicker_extension.MimeType

/**
 * 拍照-相册选择
 */
internal class TakePhotoGalleryAction(private val activity: ImageTakeActivity, private val num: Int, private val position: Int) : () -> Unit {

    override fun invoke() {
        activity.defaultImagePicker.openGallery(activity, WechatConfigrationBuilder(
            MimeType.ofImage(), false).apply {
                maxSelectable(num)
                countable(true)
                spanCount(4)
                countable(true)
            }.build())
                .subscribe(object : Consumer<Result> {
                    override fun accept(result: Result) {
                        // Every emitted Result reports with the same position, so several results
                        // all share one slot index.
                        activity.onPickUriSuccess(position, result.uri)
                    }
                })
    }

}
