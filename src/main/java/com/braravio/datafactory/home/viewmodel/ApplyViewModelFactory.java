package com.braravio.datafactory.home.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.home.data.HomeRepository;

public final class ApplyViewModelFactory implements ViewModelProvider.Factory {

    public static final ApplyViewModelFactory INSTANCE = new ApplyViewModelFactory();

    private ApplyViewModelFactory() {
    }

    /**
     * There is no class check: a HomeViewModel is always returned, and the unchecked cast only
     * fails where the caller uses the result.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new HomeViewModel(new HomeRepository());
    }
}
