package com.evnetra.welnezo.ui.details

import event.Event2

/** Publishes a dialog event from the toolbar. */
internal class ToolbarEventAction(
    private val fragment: DetailsFragment,
) : () -> Unit {

    override fun invoke() {
        // Posts a new Event2 on each click; it carries no data.
        fragment.viewModel.mutableDialogEvent.value = Event2(Unit)
    }
}
