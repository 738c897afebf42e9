/*
 * Base view model that exposes loading and message event streams and owns a disposable set tied to
 * view and model lifetimes.
 */
package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.welnezo.ending.ErrorState
import event.Event
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : ViewModel(), Cleanable {

    val loadingEvent = MutableLiveData<Event<Boolean>>()
    val loading = loadingEvent

    val messageEvent = MutableLiveData<Event<ErrorState>>()
    val message = messageEvent

    init {
        MutableLiveData<Any>()
    }

    private val disposables: CompositeDisposable = CompositeDisposable()

    final override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Clears without disposing, so the set stays usable when a new view is created; onCleared
     * disposes it for good.
     */
    final override fun onDestroyView() {
        disposables.clear()
    }
}
