package com.braravio.datafactory.listener;

/**
 * Row callbacks that carry the item text, its account id and its position, split into a plain tap
 * and an edit action.
 */
public interface ItemActionListener {

    void onItemClick(String item, String accountId, int pos);

    void onItemInfoEdit(String item, String accountId, int pos);
}
