/*
 * Does nothing when invoked; it is a shared no-op callback.
 */
package com.evnetra.welnezo.ui.chat.ending

internal object UserReportDismissAction : () -> Unit {

    override fun invoke() {
    }
}
