/*
 * Reuses the quit dialog's layout and replaces its text with the confirm_info string. Both buttons
 * dismiss the popup, and only OK then calls receiveTask on the activity passed in.
 */
package com.braravio.datafactory.home.ui

import android.content.Context
import android.widget.TextView
import com.braravio.datafactory.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Asks the user to check the collector's details; confirming receives the task.
 */
class GetTaskDialog(context: Context, private val activity: GetTaskActivity) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_voice_acquire_quit

    override fun onCreate() {
        val content = popupContentView
        content.findViewById<TextView>(R.id.tv_content).setText(R.string.confirm_info)
        content.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        content.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dismiss()
            activity.receiveTask()
        }
    }
}
