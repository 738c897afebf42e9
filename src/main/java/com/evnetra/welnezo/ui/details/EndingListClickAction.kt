/*
 * Click handler that logs a detail_ending_collection click event when the fragment has an event
 * sender, then asks the view model to open the ending collection page.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.ui.collection.CollectionPageType

/** Opens the ending collection page. */
internal class EndingListClickAction(
    private val fragment: DetailsFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.eventSender?.sendClickEvent("detail_ending_collection")
        fragment.viewModel.openCollection(
            CollectionPageType.ENDING_COLLECTION
        )
    }
}
