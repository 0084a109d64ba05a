/*
 * Shared factory that ignores the requested class and always builds a HomeViewModel with a new
 * HomeRepository. Callers must ask for HomeViewModel or a supertype, or the unchecked cast fails
 * where they assign the result.
 */
package com.braravio.datafactory.home.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.home.data.HomeRepository;

public final class HomeViewModelFactory implements ViewModelProvider.Factory {

    public static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory();

    private HomeViewModelFactory() {
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new HomeViewModel(new HomeRepository());
    }
}
