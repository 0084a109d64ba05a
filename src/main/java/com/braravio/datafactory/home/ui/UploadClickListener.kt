/*
 * Checks the image and answer state of ImageTakeActivity and, if every check passes, submits the
 * answers while a loading popup blocks the screen. Each failed check shows a toast and returns
 * from onClick, so a later check or the submit runs only after all earlier checks pass. The submit
 * result is observed on the activity's lifecycle and controls the popup, the result toast and the
 * save that follows.
 */
package com.braravio.datafactory.home.ui

import android.view.View
import androidx.lifecycle.Observer
import com.braravio.datafactory.R
import com.braravio.datafactory.util.NetworkUtil
import com.braravio.datafactory.view.xpopup.LoadingPopup
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import timber.log.Timber

class UploadClickListener(private val activity: ImageTakeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Items with uploadStatus 3 are not counted. With mMinImageNum 3 and three images, one of
        // them with uploadStatus 3, the count is 2 and the upload stops here.
        val filteredList = activity.mImageUploadList.filter { it.uploadStatus != 3 }
        if (filteredList.size < activity.mMinImageNum) {
            ToastUtils.showShort(activity.getString(R.string.image_upload_less_min))
            return
        }
        activity.mImageUploadList.forEach {
            if (it.status == 2 && it.uploadStatus != 3) {
                ToastUtils.showShort(activity.getString(R.string.image_upload_have_unpass))
                // forEach is inline, so this return leaves onClick itself, not only the loop.
                return
            }
        }
        Timber.d("界面答案： ${activity.mAnswerMap}  问题列表： ${activity.mQuestionList}")
        // Every question needs an entry in mAnswerMap, so 4 answers against 5 questions stop the
        // upload here.
        if (activity.mAnswerMap.size != activity.mQuestionList.size) {
            ToastUtils.showShort(activity.getString(R.string.image_upload_question_not_over))
            return
        } else {
            activity.mAnswerMap.forEach {
                if (it.value.chooseList.any { choice ->
                        choice.isEmpty()
                    }) {
                    ToastUtils.showShort(activity.getString(R.string.image_upload_question_not_over))
                    return@onClick
                }
                // An answer with status 2 blocks the submit until that answer is changed.
                if (it.value.status == 2) {
                    ToastUtils.showShort(activity.getString(R.string.please_modify_question_answer_from_unpass))
                    return@onClick
                }
            }
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(activity.getString(R.string.please_conn_net))
            return
        }
        // Touching outside the popup or pressing back cannot close it, so only the result observer
        // below closes it.
        val loadingPopView = XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(
                LoadingPopup(activity)
                    .setTitle(activity.getString(R.string.submitting))
            ).apply {
                show()
            }
        activity.mViewModel.submitAnswers(
            activity.mTaskId,
            activity.mCollectId,
            activity.imageDetailId,
            activity.imageDetailId,
            activity.currentStatus.toString(),
            activity.mAnswerMap
        ).observe(activity, androidx.lifecycle.Observer {
            ToastUtils.showShort(if (it) activity.getString(R.string.new_text_list_fragment_upload_success) else activity.getString(R.string.new_text_list_fragment_upload_failed))
            loadingPopView.dismiss()
            // On success the detail is reloaded, given the submitted answers and the status that
            // follows from the list it was opened from, saved, and the screen closes. On failure the screen stays open.
            if (it) {
                activity.mViewModel.loadImageDetail(activity.mCollectId, activity.imageDetailId)
                    .observe(activity,
                        Observer { imageDetail ->
                            val status = when (activity.mComeFrom) {
                                3 -> {
                                    23
                                }
                                4 -> {
                                    2
                                }
                                else -> {
                                    1
                                }
                            }
                            // The saved answer list comes from the values in mAnswerMap, not from
                            // the reloaded detail.
                            val newDetail = imageDetail.copy(
                                questionAnswerList
                                = activity.mAnswerMap.map { answer ->
                                    answer.value
                                },
                                status = status
                            )
                            activity.mViewModel.saveImageDetail(newDetail)
                            activity.finish()
                        }
                    )
            }
        })

    }
}
