/*
 * Stand-in for contrarywind Android-WheelView (com.contrarywind): told when a WheelView's item is
 * picked.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
