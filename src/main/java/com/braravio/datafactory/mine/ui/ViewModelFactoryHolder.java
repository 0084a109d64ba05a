/*
 * Stateless function object that returns the shared team task view-model factory on every call;
 * TeamSearchTaskActivity passes its single instance as the factory producer for its lazy view
 * model.
 */
package com.braravio.datafactory.mine.ui;

import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.mine.vm.TeamTaskViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the shared factory for the team task view model.
 */
final class ViewModelFactoryHolder extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public static final ViewModelFactoryHolder INSTANCE = new ViewModelFactoryHolder();

    ViewModelFactoryHolder() {
        super(0);
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return TeamTaskViewModelFactory.instance;
    }
}
