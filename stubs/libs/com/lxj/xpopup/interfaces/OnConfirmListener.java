/*
 * Stand-in for XPopup (com.lxj.xpopup): callback of the confirm button of XPopup.Builder.asConfirm.
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
