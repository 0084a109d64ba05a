package com.braravio.datafactory.home.ui

import androidx.lifecycle.ViewModelProvider
import com.braravio.datafactory.home.viewmodel.CollectViewModelFactory

object ViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
    /**
     * Every call returns the same CollectViewModelFactory object.
     */
    override fun invoke() = CollectViewModelFactory.INSTANCE
}
