package com.braravio.datafactory.home.ui

import androidx.lifecycle.ViewModelProvider
import com.braravio.datafactory.home.viewmodel.ImageTakeViewModelFactory

object ViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
    /**
     * Every call returns the same ImageTakeViewModelFactory object.
     */
    override fun invoke() = ImageTakeViewModelFactory.INSTANCE
}
