/*
 * Builds its page in code as a full-size, centred, white 20sp TextView. The text is read back from
 * the arguments that newInstance stored. The tap listener is held in a plain field rather than in
 * the arguments, so a fragment created through the default constructor has no listener, and its
 * taps do nothing.
 */
package com.braravio.datafactory.home.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.braravio.datafactory.R
import com.braravio.datafactory.util.GlobalState

/**
 * 录音界面的一页: one text to read. A tap on it asks for its lead reading, unless a control of
 * the recording screen is busy.
 */
class AudioTextFragment : Fragment() {

    private var leadTextListener: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument gives an empty text.
        val text = requireArguments().getString(TEXT, "")
        return TextView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            textSize = 20f
            setTextColor(ContextCompat.getColor(context, R.color.white))
            this.text = text
            setOnClickListener {
                // The flag is checked at tap time rather than when the page is built, so a change
                // to it applies to pages already shown.
                if (GlobalState.textClickable) {
                    leadTextListener?.invoke(text)
                }
            }
        }
    }

    companion object {
        private const val TEXT = "TEXT"

        fun newInstance(text: String, leadTextListener: (String) -> Unit): AudioTextFragment {
            return AudioTextFragment().apply {
                arguments = Bundle().apply { putString(TEXT, text) }
                this.leadTextListener = leadTextListener
            }
        }
    }
}
