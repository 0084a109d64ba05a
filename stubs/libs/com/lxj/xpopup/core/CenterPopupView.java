/*
 * Stand-in for XPopup (com.lxj.xpopup): a popup whose content sits in the middle of the screen.
 * A content layout that asks for the parent's width gets a centred dialog's width, four fifths of
 * the screen's.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        View content = ((ViewGroup) getPopupContentView()).getChildAt(0);
        if (content != null && content.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
            content.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        }
    }
}
