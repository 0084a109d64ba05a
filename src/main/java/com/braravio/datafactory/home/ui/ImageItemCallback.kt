/*
 * Handles a tap on an uploaded image by opening a popup with three actions: take the photo at that
 * position again, open the viewer, or delete after a yes/no confirmation. A deletion changes the
 * activity's mImageUploadList, records the change through the view model, and then gives the
 * shorter list back to mUploadAdapter with the current status and mMaxImageNum.
 */
package com.braravio.datafactory.home.ui

import android.graphics.Color
import android.widget.ImageView
import com.braravio.datafactory.R
import com.braravio.datafactory.view.xpopup.ImageMultiplePopup
import com.braravio.datafactory.view.xpopup.TwoOptionPopup
import com.lxj.xpopup.XPopup
import timber.log.Timber

class ImageItemCallback(private val activity: ImageTakeActivity) : Function2<Int, ImageView, Unit> {
    override fun invoke(pos: Int, view: ImageView) {
        // pos and view belong to the tapped item, and every action below reuses them.
        XPopup.Builder(activity)
            .asCustom(
                ImageMultiplePopup(
                    activity,
                    {
                        activity.showTakePhotoDialog(pos)
                    },
                    {
                        activity.mUploadAdapter.showImageViewer(pos, view)
                    },
                    {
                        XPopup.Builder(activity)
                            .asCustom(
                                TwoOptionPopup(activity,
                                    activity.getString(R.string.is_del_image),
                                    activity.getString(R.string.no),
                                    Color.parseColor(
                                        "#3A3A3A"
                                    ),
                                    activity.getString(R.string.yes),
                                    Color.parseColor(
                                        "#36B99F"
                                    ),
                                    null, {
                                        // The item is kept before any removal so that the branch
                                        // without an id can still pass it to deleteImageUrl.
                                        val url = activity.mImageUploadList[pos]
                                        // An item without an id is removed from the list and
                                        // deleted by value. An item with an id is first saved with
                                        // uploadStatus 3 and then dropped from the list.
                                        if (activity.mImageUploadList[pos].id == null) {
                                            Timber.d("删除操作无ID，直接删除 ${activity.mImageUploadList[pos].id}")
                                            activity.mImageUploadList.removeAt(pos)
                                            activity.mViewModel.deleteImageUrl(
                                                activity.mCollectId, activity.imageDetailId,
                                                url
                                            )
                                        } else {
                                            Timber.d("删除操作有ID ${activity.mImageUploadList[pos].id}")
                                            // The replacement has to come before updateImageUrl
                                            // and removeAt so that the stored copy carries
                                            // uploadStatus 3. Removing the item first would shift
                                            // the next item into pos.
                                            activity.mImageUploadList[pos] =
                                                activity.mImageUploadList[pos].copy(
                                                    uploadStatus = 3
                                                )
                                            activity.mViewModel.updateImageUrl(
                                                activity.mCollectId,
                                                activity.imageDetailId,
                                                activity.mImageUploadList[pos]
                                            )
                                            activity.mImageUploadList.removeAt(pos)
                                        }
                                        Timber.d("更新UI ${activity.mImageUploadList}")
                                        // For example, with three images and pos 1, the adapter is
                                        // reset with two items in either branch.
                                        activity.mUploadAdapter.setData(
                                            activity.currentStatus,
                                            activity.mImageUploadList, maxCount = activity.mMaxImageNum
                                        )
                                    })
                            ).show()
                    }
                )
            ).show()
    }
}
