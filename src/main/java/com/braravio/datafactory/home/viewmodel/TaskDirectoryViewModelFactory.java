/*
 * Singleton factory that always returns a new TaskDirectoryViewModel, whatever class is requested,
 * with a new TaskDirectoryRepository built from new LocalTaskDataSource and RemoteDataSource
 * instances. Asking for another class fails at the caller's cast.
 */
package com.braravio.datafactory.home.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.home.data.LocalTaskDataSource;
import com.braravio.datafactory.home.data.RemoteDataSource;
import com.braravio.datafactory.home.data.TaskDirectoryRepository;

public final class TaskDirectoryViewModelFactory implements ViewModelProvider.Factory {

    public static final TaskDirectoryViewModelFactory INSTANCE = new TaskDirectoryViewModelFactory();

    private TaskDirectoryViewModelFactory() {
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new TaskDirectoryViewModel(new TaskDirectoryRepository(new LocalTaskDataSource(), new RemoteDataSource()));
    }
}
