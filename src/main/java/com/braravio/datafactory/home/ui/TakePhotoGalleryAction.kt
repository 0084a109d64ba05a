package com.braravio.datafactory.home.ui

import d.j.a.b.b
import d.j.c.g_2
import e.a.p.d_2
import kotlin.jvm.internal.Ref

/**
 * 拍照-相册选择
 */
internal class TakePhotoGalleryAction(private val activity: ImageTakeActivity, private val num: Ref.IntRef, private val position: Int) : () -> Unit {

    override fun invoke() {
        activity.defaultImagePicker.openGallery(activity, g_2(
            d.j.b.a.r.a(), false).apply {
                // num.element is read on each invoke, so later changes to num apply the next time
                // the gallery opens.
                c(num.element)
                b(true)
                d(4)
                b(true)
            }.a())
                .R(object : d_2<b> {
                    override fun accept(t: b) {
                        // position stays fixed from construction and is passed back with each
                        // result.
                        activity.onPickUriSuccess(position, t.a())
                    }
                })
    }

}
