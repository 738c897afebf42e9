package ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event2
import text.TextResource

open class BaseViewModel : ViewModel(), ViewDestroyAware {
    val loadingEvents: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    /**
     * Subclasses post to the mutable fields, and views observe these LiveData-typed aliases, which
     * are the same objects.
     */
    val loadingEventsExposed: LiveData<Event2<Boolean>> = loadingEvents

    val messageEvents: MutableLiveData<Event2<TextResource>> = MutableLiveData()
    val messageEventsExposed: LiveData<Event2<TextResource>> = messageEvents

    override fun onDestroyView() {
    }
}
