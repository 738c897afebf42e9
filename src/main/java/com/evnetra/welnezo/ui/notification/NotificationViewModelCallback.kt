/*
 * Forwards notification holder text clicks into the view model's toast event.
 */
package com.evnetra.welnezo.ui.notification

import com.evnetra.welnezo.holder.NotificationHolder.NotificationListener
import event.Event

class NotificationViewModelCallback(private val viewModel: NotificationViewModel) :
    NotificationListener {

    /**
     * Assigns value, so it must run on the main thread.
     */
    override fun onTextClick(text: String) {
        viewModel._toast.value = Event(text)
    }
}
