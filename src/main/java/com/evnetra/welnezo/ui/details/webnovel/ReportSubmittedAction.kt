/*
 * Runs after a report is submitted: it shows the given message as a toast from the report dialog,
 * dismisses that dialog, refreshes the UGC tabs, then navigates with null arguments through the
 * nav controller for the web novel details destination.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.dialog.report.ReportDialog
import com.evnetra.welnezo.utils.findNavControllerForDestination
import com.evnetra.welnezo.utils.showPrimaryToast

internal class ReportSubmittedAction(
    private val dialog: ReportDialog,
    private val fragment: WebNovelDetailsFragment
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        dialog.showPrimaryToast(message)
        dialog.dismiss()
        fragment.ugcViewModel.refreshTabs()
        Navigator.navigateWithArgs(fragment.findNavControllerForDestination(R.id.mainNavWebNovelDetails), null)
    }
}
