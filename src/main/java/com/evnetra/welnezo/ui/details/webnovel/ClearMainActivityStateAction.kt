/*
 * Zero-argument callback that, when run, calls the clearMainActivityState extension on the ad
 * confirm popup dialog it was built with.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.ui.common.dialog.AdConfirmPopupDialog
import com.evnetra.welnezo.utils.clearMainActivityState

internal class ClearMainActivityStateAction(private val dialog: AdConfirmPopupDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.clearMainActivityState()
    }
}
