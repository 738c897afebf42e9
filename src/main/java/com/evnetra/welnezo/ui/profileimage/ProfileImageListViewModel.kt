/*
 * Holds the profile image list state and its click events as mutable LiveData. Each is paired with
 * a getter that returns the same instance typed read-only for observers. ProfileImageListListener
 * writes the list state and the selection and add-click events.
 */
package com.evnetra.welnezo.ui.profileimage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.welnezo.ending.ErrorState
import event.Event
import ui.base.DisposableViewModel

class ProfileImageListViewModel : DisposableViewModel() {
    val pendingEvent = MutableLiveData<Event<ErrorState>>()

    val imageListState = MutableLiveData<ProfileImageListState>()
    val imageListStateView: LiveData<ProfileImageListState>
        get() = imageListState

    /**
     * On each profile click this is posted before the list is rewritten.
     */
    val selectionEvent = MutableLiveData<Event<ProfileImageItem.ProfileImageEntry>>()
    val selectionEventView: LiveData<Event<ProfileImageItem.ProfileImageEntry>>
        get() = selectionEvent

    val addClickEvent = MutableLiveData<Event<Unit>>()
    val addClickEventView: LiveData<Event<Unit>>
        get() = addClickEvent

    val removeEvent = MutableLiveData<Event<ProfileImageItem.ProfileImageEntry>>()
    val removeEventView: LiveData<Event<ProfileImageItem.ProfileImageEntry>>
        get() = removeEvent

}
