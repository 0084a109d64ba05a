package com.braravio.datafactory.lib.recycler.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.widget.recycler.swipe.ItemSlideHelper;

/**
 * Adds touch behaviour to a RecyclerView's rows.
 */
public class RecyclerViewHelper {
    /** Rows slide to the left to uncover the actions behind them (see ItemSlideHelper). */
    public static final int MODE_SLIDE = 1;

    private final RecyclerView recyclerView;

    private RecyclerViewHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static RecyclerViewHelper with(RecyclerView recyclerView) {
        return new RecyclerViewHelper(recyclerView);
    }

    public RecyclerViewHelper setMode(int mode) {
        if (mode == MODE_SLIDE) {
            recyclerView.addOnItemTouchListener(new ItemSlideHelper(recyclerView.getContext()));
        }
        return this;
    }
}
