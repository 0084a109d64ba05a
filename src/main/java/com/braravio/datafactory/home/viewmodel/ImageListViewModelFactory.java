/*
 * Singleton factory that always returns a new ImageListViewModel, whatever class is requested,
 * with a new ImageListRepository built from new local and remote image-list data sources. Asking
 * for another view model class fails at the caller's cast.
 */
package com.braravio.datafactory.home.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.home.data.ImageListLocalDataSource;
import com.braravio.datafactory.home.data.ImageListRemoteDataSource;
import com.braravio.datafactory.home.data.ImageListRepository;

public final class ImageListViewModelFactory implements ViewModelProvider.Factory {

    public static final ImageListViewModelFactory INSTANCE = new ImageListViewModelFactory();

    private ImageListViewModelFactory() {
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ImageListViewModel(new ImageListRepository(new ImageListLocalDataSource(), new ImageListRemoteDataSource()));
    }
}
