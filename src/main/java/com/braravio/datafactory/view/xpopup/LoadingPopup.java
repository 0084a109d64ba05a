/*
 * Keeps the library's loading popup behaviour but uses the app's own dialog_loading layout as its
 * content.
 */
package com.braravio.datafactory.view.xpopup;

import android.content.Context;

import com.braravio.datafactory.R;
import com.lxj.xpopup.impl.LoadingPopupView;

public final class LoadingPopup extends LoadingPopupView {

    public LoadingPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_loading;
    }
}
