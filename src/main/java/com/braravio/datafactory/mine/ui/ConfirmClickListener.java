/*
 * Click handler for the country picker's confirm button: it maps the wheel's current position back
 * to a country, hands it to the login screen and closes the popup.
 */
package com.braravio.datafactory.mine.ui;

import android.view.View;

import com.braravio.datafactory.bean.CountryAreaInfo;
import com.contrarywind.view.WheelView;

class ConfirmClickListener implements View.OnClickListener {
    final CountryPickerPopup countryPickerPopup;
    final WheelView wheelView;

    ConfirmClickListener(CountryPickerPopup countryPickerPopup, WheelView wheelView) {
        this.countryPickerPopup = countryPickerPopup;
        this.wheelView = wheelView;
    }

    @Override
    public void onClick(View v) {
        // The wheel index matches the list index because the labels are built from countries in
        // the same order.
        CountryAreaInfo selectedArea = countryPickerPopup.countries.get(wheelView.getCurrentItem());
        countryPickerPopup.loginFragment.setSelectedCountry(selectedArea);
        countryPickerPopup.dismiss();
    }
}
