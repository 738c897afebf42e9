/*
 * Holds one app-wide LiveData that is created on first access and signals that a push has arrived.
 */
package com.evnetra.welnezo.fcm

import androidx.lifecycle.MutableLiveData
import event.Event2

object FcmEvent {
    val notificationMarkEvent = lazy { MutableLiveData<Event2<Unit>>() }
}
