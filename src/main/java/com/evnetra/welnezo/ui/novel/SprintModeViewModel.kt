/*
 * Holds the two one-shot event streams that SprintModeDialog observes; each value is wrapped in
 * Event so EventObserver handles it once.
 */
package com.evnetra.welnezo.ui.novel

import androidx.lifecycle.MutableLiveData
import ui.base.BaseViewModel
import app.request2.PreferenceStore
import event.Event
import javax.inject.Inject

class SprintModeViewModel @Inject constructor(
    private val configUseCase: PreferenceStore,
) : BaseViewModel() {
    /**
     * The private source and its public property refer to the same MutableLiveData instance.
     */
    private val sprintModeEventSource = MutableLiveData<Event<Unit>>()
    val sprintModeEvent: MutableLiveData<Event<Unit>> = sprintModeEventSource

    private val confirmEventSource = MutableLiveData<Event<Unit>>()
    val confirmEvent: MutableLiveData<Event<Unit>> = confirmEventSource
}
