package com.evnetra.welnezo.ui.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import base.Cleanable
import event.Event

class PasswordViewModel : ViewModel(), Cleanable {

    private val mutableResult = MutableLiveData<Event<Boolean>>()
    /**
     * Read-only view of mutableResult for observers.
     */
    val result = mutableResult as LiveData<Event<Boolean>>

    // Validity of the current, new and confirmation password inputs.
    var validityState: Triple<Boolean, Boolean, Boolean> =
        Triple(false, false, false)

    // Emits true only when all three inputs are valid.
    fun updateResult(validityState: Triple<Boolean, Boolean, Boolean>) {
        // Every call emits a new Event, even when the outcome is unchanged, so the done state is
        // always refreshed.
        when {
            validityState.first && validityState.second && validityState.third -> mutableResult.value =
                Event(true)

            else -> mutableResult.value = Event(false)
        }
    }

    /**
     * Nothing view-bound is held here, so there is nothing to release.
     */
    override fun onDestroyView() {}
}
