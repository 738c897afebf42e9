package com.evnetra.welnezo.holder

import android.text.style.ClickableSpan
import android.view.View

/**
 * Span that forwards a click to the holder's listener as a privacy policy click.
 */
class StorePolicyPrivacySpan(val holder: StorePolicyHolder) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Throws ClassCastException unless the holder's listener is a PolicyListener.
        val listener = holder.holderEvent as StorePolicyHolder.PolicyListener
        listener.onPrivacyClick()
    }
}
