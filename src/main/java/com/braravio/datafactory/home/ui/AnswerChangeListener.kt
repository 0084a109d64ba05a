/*
 * Each call with a question name reloads the current image detail and observes it with an
 * AnswerChangeObserver for that name.
 */
package com.braravio.datafactory.home.ui

class AnswerChangeListener(private val activity: ImageTakeActivity) : Function1<String, Unit> {
    override fun invoke(questionName: String) {
        activity.mViewModel.loadImageDetail(activity.mCollectId, activity.imageDetailId).observe(activity,
            AnswerChangeObserver(activity, questionName)
        )
    }
}
