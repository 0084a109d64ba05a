/*
 * Stand-in for contrarywind Android-WheelView (com.contrarywind): the item source of a WheelView.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
