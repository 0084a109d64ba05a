/*
 * Callback that reports a tapped item by its position in the list.
 */
package com.braravio.datafactory.listener;

public interface ItemClickListener {

    void onItemClick(int position);
}
