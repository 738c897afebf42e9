/*
 * Owns a CompositeDisposable. onDestroyView disposes it for good, while clear disposes current
 * entries but keeps it usable.
 */
package com.evnetra.welnezo.ui.common.endingcollectiondialog

import androidx.lifecycle.ViewModel
import base.Cleanable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class EndingCollectionPercentViewModel : ViewModel(), Cleanable {
    val disposables = CompositeDisposable()

    override fun onDestroyView() {
        disposables.dispose()
    }

    fun clear() {
        disposables.clear()
    }
}
