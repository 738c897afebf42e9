package com.evnetra.welnezo.ui.common.endingcollectiondialog

import androidx.lifecycle.ViewModel
import disposable.DisposableContainer
import viewmodel.ClearableViewModel

class EndingCollectionPercentViewModel : ViewModel(), ClearableViewModel {
    /**
     * One container serves both hooks: view teardown disposes it, clear() clears it.
     */
    val disposables = DisposableContainer(0)

    override fun onDestroyView() {
        disposables.dispose()
    }

    override fun clear() {
        disposables.clear()
    }
}
