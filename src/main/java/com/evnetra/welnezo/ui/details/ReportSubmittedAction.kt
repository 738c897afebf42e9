/*
 * Runs after a report is submitted. It toasts the returned message, dismisses the report dialog,
 * reloads the fragment's UGC view model and calls Navigator.navigateWithArgs with no arguments.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.dialog.report.ReportDialog
import com.evnetra.welnezo.utils.showPrimaryToast
import androidx.navigation.fragment.NavHostFragment

class ReportSubmittedAction(private val dialog: ReportDialog, private val fragment: DetailsFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        dialog.showPrimaryToast(message)
        dialog.dismiss()
        fragment.ugcViewModel.reload()
        Navigator.navigateWithArgs(NavHostFragment.findNavController(dialog), null)
    }
}
