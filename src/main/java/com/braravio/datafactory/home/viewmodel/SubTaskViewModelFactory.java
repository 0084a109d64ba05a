/*
 * Builds a SubTaskViewModel around the shared SubTaskListRepository.getInstance().
 * isAssignableFrom accepts SubTaskViewModel or a supertype such as ViewModel, and any other class
 * throws IllegalArgumentException.
 */
package com.braravio.datafactory.home.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.home.data.SubTaskListRepository;

public class SubTaskViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(SubTaskViewModel.class)) {
            return (T) new SubTaskViewModel(SubTaskListRepository.getInstance());
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
