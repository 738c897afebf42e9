/*
 * Callback that starts adult certification from the login sheet: it notifies the details view
 * model, passes it a navigation Event to the certification screen for its storyId, then dismisses
 * the sheet.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.navigation.NavigationEvent
import event.Event

internal class AdultCertificationNavigateAction(
    private val fragment: WebNovelDetailsFragment,
    private val sheet: ComposeBottomSheetDialogFragment
) : Function0<Unit> {
    override fun invoke() {
        val model = fragment.viewModel
        model.onAdultCertificationRequested()
        model.navigationEvent.k(Event(NavigationEvent.ToAdultCertification(model.storyId)))
        sheet.dismiss()
    }
}
