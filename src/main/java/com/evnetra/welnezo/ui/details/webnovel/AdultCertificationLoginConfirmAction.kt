/*
 * Confirm callback for the adult-certification login sheet: when the sheet type is STORY it first
 * passes an Event wrapping Unit to the details view model's closeEvent, and it dismisses the sheet
 * for every type.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import event.Event

internal class AdultCertificationLoginConfirmAction(
    private val type: DetailBottomSheet.AdultCertificationLogin.Type,
    private val fragment: WebNovelDetailsFragment,
    private val sheet: ComposeBottomSheetDialogFragment
) : Function0<Unit> {
    override fun invoke() {
        if (type == DetailBottomSheet.AdultCertificationLogin.Type.STORY) {
            fragment.viewModel.closeEvent.j(Event(Unit))
        }
        sheet.dismiss()
    }
}
