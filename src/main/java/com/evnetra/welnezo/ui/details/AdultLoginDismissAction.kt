/*
 * Closes the adult login sheet. For the STORY type it first raises a click event on the details
 * view model; for any other type it only dismisses the sheet.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import event.Event

class AdultLoginDismissAction(
    private val type: DetailBottomSheet.AdultCertificationLogin.Type,
    private val fragment: DetailsFragment,
    private val sheet: ComposeBottomSheetDialogFragment,
) : () -> Unit {
    override fun invoke() {
        if (type == DetailBottomSheet.AdultCertificationLogin.Type.STORY) {
            fragment.viewModel.mutableClickEvent.value = Event(Unit)
        }
        sheet.dismiss()
    }
}
