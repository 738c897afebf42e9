package com.evnetra.welnezo.ui.details

/** Handles a click on the property list. */
internal class PropertyListClickAction(
    private val fragment: DetailsFragment,
) : () -> Unit {

    override fun invoke() {
        // Holds no state; the view model decides what the summary shows.
        fragment.viewModel.publishPropertySummary()
    }
}
