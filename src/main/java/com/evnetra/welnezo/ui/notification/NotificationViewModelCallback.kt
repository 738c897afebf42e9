package com.evnetra.welnezo.ui.notification

import com.evnetra.welnezo.holder.NotificationHolder.NotificationListener

class NotificationViewModelCallback(private val viewModel: NotificationViewModel) :
    NotificationListener {

    override fun onTextClick(text: String?) {
        // Null text is dropped, so no empty toast is shown.
        if (text != null) {
            com.google.android.gms.internal.ads.a_2.r(text, viewModel._toast)
        }
    }
}
