/*
 * Singleton factory that always returns a new ImageTakeViewModel, whatever class is requested,
 * with a new ImageTaskRepository built from new local and remote image-take data sources. Asking
 * for another view model class fails at the caller's cast.
 */
package com.braravio.datafactory.home.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.home.data.ImageTakeLocalDataSource;
import com.braravio.datafactory.home.data.ImageTakeRemoteDataSource;
import com.braravio.datafactory.home.data.ImageTaskRepository;

public final class ImageTakeViewModelFactory implements ViewModelProvider.Factory {

    public static final ImageTakeViewModelFactory INSTANCE = new ImageTakeViewModelFactory();

    private ImageTakeViewModelFactory() {
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ImageTakeViewModel(new ImageTaskRepository(new ImageTakeLocalDataSource(), new ImageTakeRemoteDataSource()));
    }
}
