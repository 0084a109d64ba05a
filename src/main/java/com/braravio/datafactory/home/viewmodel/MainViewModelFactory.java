/*
 * Shared factory that ignores the requested class and always builds a MainViewModel with a new
 * MainRepository. Callers must ask for MainViewModel or a supertype, or the cast fails at their
 * assignment.
 */
package com.braravio.datafactory.home.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.home.data.MainRepository;

public final class MainViewModelFactory implements ViewModelProvider.Factory {

    public static final MainViewModelFactory INSTANCE = new MainViewModelFactory();

    private MainViewModelFactory() {
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new MainViewModel(new MainRepository());
    }
}
