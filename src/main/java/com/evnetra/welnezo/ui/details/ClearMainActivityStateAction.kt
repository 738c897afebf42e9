/*
 * Wraps the shared clearMainActivityState utility as a no-argument callback tied to one confirm
 * dialog.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.ui.common.dialog.AdConfirmPopupDialog

class ClearMainActivityStateAction(private val dialog: AdConfirmPopupDialog) : () -> Unit {
    override fun invoke() {
        com.evnetra.welnezo.utils.clearMainActivityState(dialog)
    }
}
