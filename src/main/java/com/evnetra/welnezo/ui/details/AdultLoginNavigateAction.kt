/*
 * Sends the user from the adult login sheet to adult certification by posting a navigation event
 * that carries the view model's episodeId, then dismisses the sheet.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.navigation.NavigationEvent
import event.Event

class AdultLoginNavigateAction(
    private val sheet: ComposeBottomSheetDialogFragment,
    private val fragment: DetailsFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.storyId
        // postValue hands the event over asynchronously, so observers may see it after dismiss has
        // run.
        viewModel.mutableNavigationEvent.postValue(
            Event(NavigationEvent.ToAdultCertification(viewModel.episodeId)),
        )
        sheet.dismiss()
    }
}
