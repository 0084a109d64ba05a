/*
 * Stand-in for XPopup (com.lxj.xpopup): the popup's "dialog" handle (BasePopupView.dialog). Here a
 * popup is a view over the activity's content rather than a window, so this handle only forwards
 * dismiss() to its popup.
 */
package com.lxj.xpopup.core;

public class FullScreenDialog {
    private final BasePopupView popup;

    public FullScreenDialog(BasePopupView popup) {
        this.popup = popup;
    }

    public void dismiss() {
        popup.dismiss();
    }
}
