package com.braravio.datafactory.listener;

/**
 * Row callbacks that carry the collect's data code, its id and its status, split into a plain tap
 * and an edit action.
 */
public interface ItemActionListener {

    void onItemClick(String dataCode, String collectId, int collectStatus);

    void onItemInfoEdit(String dataCode, String collectId, int collectStatus);
}
