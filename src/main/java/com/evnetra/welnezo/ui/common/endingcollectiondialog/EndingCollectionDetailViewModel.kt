package com.evnetra.welnezo.ui.common.endingcollectiondialog

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import vg.ScreenViewModel

internal class EndingCollectionDetailViewModel: ViewModel(), ScreenViewModel {

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Once disposed, the container disposes anything added later; disposeAll uses clear, which
     * keeps it reusable.
     */
    override fun onDestroyView() {
        disposables.dispose()
    }

    override fun disposeAll() {
        disposables.clear()
    }

}
