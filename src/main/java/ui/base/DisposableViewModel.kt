/*
 * Adds an Rx CompositeDisposable to the base. onDestroyView clears it so it can take new
 * subscriptions, while onCleared disposes it for good.
 */
package ui.base

import io.reactivex.rxjava3.disposables.CompositeDisposable

open class DisposableViewModel : BaseViewModel() {
    open val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    override fun onDestroyView() {
        disposables.clear()
    }
}
