package com.braravio.datafactory.home.ui

import android.view.View
import com.braravio.datafactory.widget.picker.AreaPickerManager

/**
 * Picks an area and shows it as "province-city-town", the form GetTaskActivity splits back.
 */
class AddressClickListener(
    private val activity: GetTaskActivity,
    private val picker: AreaPickerManager
) : View.OnClickListener {

    override fun onClick(v: View) {
        picker.showAreaPicker(activity, v) { province, city, town, _ ->
            activity.mBinding.tvArea.text = String.format("%s-%s-%s", province, city, town)
        }
    }
}
