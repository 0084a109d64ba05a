/*
 * Ignores the requested modelClass and always builds a CommitStatusViewModel over a new
 * CommitStatusRepository, casting it unchecked to T.
 */
package com.braravio.datafactory.mine.vm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.mine.data.CommitStatusRepository;

public final class TaskViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public<T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new CommitStatusViewModel(new CommitStatusRepository());
    }
}
