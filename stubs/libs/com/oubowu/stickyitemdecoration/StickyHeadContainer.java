/*
 * Stand-in for oubowu StickyItemDecoration (com.oubowu.stickyitemdecoration): the view laid over
 * the top of a RecyclerView that holds the pinned copy of the header row. The caller fills and
 * shows/hides it; StickyItemDecoration moves its content up by scrollChild(offset).
 */
package com.oubowu.stickyitemdecoration;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StickyHeadContainer extends FrameLayout {
    public StickyHeadContainer(Context context) {
        this(context, null);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Taps on the pinned header must not fall through to the list below it.
        setClickable(true);
    }

    public void scrollChild(int offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    public void reset() {
        scrollChild(0);
    }
}
