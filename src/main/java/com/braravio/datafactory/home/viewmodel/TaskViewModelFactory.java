/*
 * Shared factory that builds a TaskViewModel with a new CollectorRepository on each call when the
 * requested class is TaskViewModel or a supertype. Any other class throws
 * IllegalArgumentException.
 */
package com.braravio.datafactory.home.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.home.data.CollectorRepository;

public final class TaskViewModelFactory implements ViewModelProvider.Factory {

    public static final TaskViewModelFactory INSTANCE = new TaskViewModelFactory();

    private TaskViewModelFactory() {
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(TaskViewModel.class)) {
            return (T) new TaskViewModel(new CollectorRepository());
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
