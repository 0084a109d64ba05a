package com.braravio.datafactory.home.ui

import android.view.View
import com.braravio.datafactory.widget.picker.AreaPickerManager
import java.util.Calendar

/**
 * Picks a birth date and shows the age in years as plain digits, which GetTaskActivity parses back.
 */
class AgeClickListener(
    private val activity: GetTaskActivity,
    private val picker: AreaPickerManager
) : View.OnClickListener {

    override fun onClick(v: View) {
        picker.showDatePicker(activity, null, Calendar.getInstance()) { date, _ ->
            val birthday = Calendar.getInstance()
            birthday.time = date
            val age = Calendar.getInstance().get(Calendar.YEAR) - birthday.get(Calendar.YEAR)
            activity.mBinding.tvAge.text = age.toString()
        }
    }
}
