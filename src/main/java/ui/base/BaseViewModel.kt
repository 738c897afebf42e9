/*
 * Base ViewModel that exposes loading and message events wrapped in Event. Subclasses post to the
 * mutable LiveData, and observers read the read-only views. onDestroyView does nothing here, so
 * subclasses supply any cleanup.
 */
package ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import text.TextResource

open class BaseViewModel : ViewModel(), ViewDestroyAware {
    val loadingEvents: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val loadingEventsExposed: LiveData<Event<Boolean>> = loadingEvents

    val messageEvents: MutableLiveData<Event<TextResource>> = MutableLiveData()
    val messageEventsExposed: LiveData<Event<TextResource>> = messageEvents

    override fun onDestroyView() {
    }
}
