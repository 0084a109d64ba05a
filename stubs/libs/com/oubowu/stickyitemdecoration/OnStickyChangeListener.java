/*
 * Stand-in for oubowu StickyItemDecoration (com.oubowu.stickyitemdecoration): told when the pinned
 * header shows (with its offset, <= 0 while the next header pushes it up) and when it hides.
 */
package com.oubowu.stickyitemdecoration;

public interface OnStickyChangeListener {
    void onScrollable(int offset);

    void onInVisible();
}
