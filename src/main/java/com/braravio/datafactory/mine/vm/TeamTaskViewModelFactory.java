/*
 * Shared factory reachable only through the static instance, since the constructor is private;
 * every create call ignores modelClass and returns a new TeamTaskManagementViewModel over a fresh
 * TeamTaskRepository.
 */
package com.braravio.datafactory.mine.vm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.mine.data.TeamTaskRepository;

public final class TeamTaskViewModelFactory implements ViewModelProvider.Factory {
    public static final TeamTaskViewModelFactory instance = new TeamTaskViewModelFactory();

    private TeamTaskViewModelFactory() {
    }

    @Override
    public<T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new TeamTaskManagementViewModel(new TeamTaskRepository());
    }
}
