/*
 * Holds the profile detail screen's navigation requests as LiveData of Event-wrapped
 * NavigationEvents. They are written by the fragment's menu clicks and by
 * sendGoToEmailVerifyEvent, and observed by the fragment.
 */
package com.evnetra.welnezo.ui.main.profile.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import base.Cleanable
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import event.Event

class ProfileDetailViewModel : ViewModel(), Cleanable {

    override fun onDestroyView() {
    }

    val mutableNavigation = MutableLiveData<Event<NavigationEvent>>()
    /**
     * A read-only view of the same LiveData object, exposed for observers.
     */
    val navigation: LiveData<Event<NavigationEvent>> = mutableNavigation

    /** Opens the email-verify screen for [email]. */
    fun sendGoToEmailVerifyEvent(email: String) {
        mutableNavigation.value =
            Event(NavigationEvent.ToEmailVerify(R.id.action_navProfileDetail_to_navEmailVerify, email))
    }

}
