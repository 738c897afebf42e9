/*
 * Keeps a CompositeDisposable: onDestroyView disposes it for good, while disposeAll only clears it
 * and leaves it usable for new subscriptions.
 */
package com.evnetra.welnezo.ui.common.endingcollectiondialog

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import base.Cleanable

internal class EndingCollectionCollectionViewModel: ViewModel(), Cleanable {

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onDestroyView() {
        disposables.dispose()
    }

    fun disposeAll() {
        disposables.clear()
    }

}
