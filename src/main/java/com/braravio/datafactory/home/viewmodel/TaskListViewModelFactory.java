package com.braravio.datafactory.home.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.home.data.TaskListRepository;

public class TaskListViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Only TaskListViewModel or a supertype of it is accepted. Each call gets a new
        // TaskListRepository.
        if (!modelClass.isAssignableFrom(TaskListViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new TaskListViewModel(new TaskListRepository());
    }
}
