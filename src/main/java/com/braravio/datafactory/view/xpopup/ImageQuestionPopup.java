/*
 * Bottom popup showing only the dialog_image_question layout; the final class's protected
 * constructor restricts creation to this package.
 */
package com.braravio.datafactory.view.xpopup;

import android.content.Context;

import com.braravio.datafactory.R;
import com.lxj.xpopup.core.BottomPopupView;

public final class ImageQuestionPopup extends BottomPopupView {
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_image_question;
    }

    protected ImageQuestionPopup(Context context) {
        super(context);
    }
}
