/*
 * Holds the state shared by item screens: an error stream, a list-state stream and a selected-item
 * stream. Each mutable LiveData is paired with a read-only cast of the same object.
 */
package com.evnetra.welnezo.ui.item

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.base.DisposableViewModel
import com.evnetra.welnezo.model.StoryItem
import event.Event
import app.welnezo.ending.ErrorState
import app.welnezo.ending.StoryListState

/**
 * Subclasses and their dialogs write the mutable fields. Observers see only the read-only views.
 */
abstract class ItemsBaseViewModel : DisposableViewModel() {

    internal val stateLiveData = MutableLiveData<Event<ErrorState>>()
    internal val state = stateLiveData as LiveData<Event<ErrorState>>

    internal val itemsLiveData = MutableLiveData<StoryListState>()
    internal val items = itemsLiveData as LiveData<StoryListState>

    /**
     * Private, unlike the other two mutable fields, so a selection can only be posted through
     * onItemClick.
     */
    private val selectedItemLiveData = MutableLiveData<Event<StoryItem>>()
    internal val selectedItem = selectedItemLiveData as LiveData<Event<StoryItem>>

    fun onItemClick(item: StoryItem) {
        selectedItemLiveData.value = Event(item)
    }
}
