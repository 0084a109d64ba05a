/*
 * A centered XPopup dialog built from dialog_voice_status; onCreate sets the face icon to the
 * success drawable and the message to task_take_back_dialog, read through the given fragment.
 */
package com.braravio.datafactory.home.ui

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.braravio.datafactory.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The "task taken back" notice of the home list (dialog_voice_status). Only tv_know closes it.
 */
class StatusDialog(private val fragment: Fragment, context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_voice_status

    override fun onCreate() {
        super.onCreate()
        popupContentView.findViewById<ImageView>(R.id.iv_face_status)
            .setImageResource(R.drawable.icon_face_success)
        // The text comes from fragment.getString, so the fragment has to be attached when the
        // dialog is created.
        popupContentView.findViewById<TextView>(R.id.tv_upload_status).text =
            fragment.getString(R.string.task_take_back_dialog)
        popupContentView.findViewById<TextView>(R.id.tv_know).setOnClickListener { dismiss() }
    }
}
