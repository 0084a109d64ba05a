/*
 * When the image detail arrives, the observer builds an answer list from mAnswerMap in which only
 * the named question's answer is copied with status 4. It saves the detail with that list and then
 * rebuilds mAnswerMap from the saved answers.
 */
package com.braravio.datafactory.home.ui

import androidx.lifecycle.Observer
import com.braravio.datafactory.data.db.ImageDetail
import timber.log.Timber

class AnswerChangeObserver(private val activity: ImageTakeActivity, private val questionName: String) :
    Observer<ImageDetail> {
    override fun onChanged(detail: ImageDetail?) {
        Timber.d("保存问题 $questionName 获取到detail 信息")
        val answerList = activity.mAnswerMap.map { answer ->
            if (answer.value.name == questionName) {
                answer.value.copy(status = 4)
            } else {
                answer.value
            }
        }
        Timber.d("保存答案 $answerList")
        val newDetail = detail!!.copy(questionAnswerList = answerList)
        activity.mViewModel.saveImageDetail(newDetail)
        // Clearing before refilling keeps the map keyed only by the saved answers' names, and an
        // empty list leaves the map empty.
        activity.mAnswerMap.clear()
        if (newDetail.questionAnswerList.isNotEmpty()) {
            newDetail.questionAnswerList.forEach {
                activity.mAnswerMap[it.name] = it
            }
        }
    }
}
