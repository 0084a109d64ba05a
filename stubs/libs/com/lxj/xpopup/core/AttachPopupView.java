/*
 * Stand-in for XPopup (com.lxj.xpopup): a popup placed next to the builder's atView, on the side
 * given by popupPosition (below when unset) and moved by offsetX / offsetY pixels.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToHost(ViewGroup host) {
        View content = getPopupContentView();
        View atView = popupInfo.atView;
        if (atView == null || content == null) {
            return;
        }
        int[] hostLoc = new int[2];
        int[] atLoc = new int[2];
        host.getLocationInWindow(hostLoc);
        atView.getLocationInWindow(atLoc);
        int left = atLoc[0] - hostLoc[0];
        int top = atLoc[1] - hostLoc[1];
        content.measure(spec(host.getWidth()), spec(host.getHeight()));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        // An unset position always means below here; the library's attach popup shows above the
        // view instead when there is not enough room below it.
        PopupPosition position = popupInfo.popupPosition == null ? PopupPosition.Bottom : popupInfo.popupPosition;
        int x;
        int y;
        switch (position) {
            case Top:
                x = left;
                y = top - h;
                break;
            case Left:
                x = left - w;
                y = top;
                break;
            case Right:
                x = left + atView.getWidth();
                y = top;
                break;
            default:
                x = left;
                y = top + atView.getHeight();
                break;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        lp.leftMargin = Math.max(0, x + popupInfo.offsetX);
        lp.topMargin = Math.max(0, y + popupInfo.offsetY);
        content.setLayoutParams(lp);
    }

    private static int spec(int size) {
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
