/*
 * Click handler for the country picker's cancel button; it closes the popup without changing the
 * selected country.
 */
package com.braravio.datafactory.mine.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CountryPickerPopup countryPickerPopup;

    CancelClickListener(CountryPickerPopup popup) {
        this.countryPickerPopup = popup;
    }

    @Override
    public void onClick(View v) {
        countryPickerPopup.dismiss();
    }
}
