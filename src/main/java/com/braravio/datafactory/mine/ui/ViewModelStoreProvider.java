package com.braravio.datafactory.mine.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import f.h0.c.a;
import f.h0.d.l_2;
import f.h0.d.m;

/**
 * Supplies the activity's view-model store.
 */
public final class ViewModelStoreProvider extends m<ViewModelStore> implements a<ViewModelStore> {
    /**
     * ViewModelStoreProvider gives TeamSearchTaskActivity the store its lazily created view model
     * is kept in.
     */
    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        // Returns the activity's own store on each call, so view models made through it are scoped
        // to that activity.
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        l_2.b(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
