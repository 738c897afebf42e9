/*
 * Posts a new Unit event to the view model's dialog event holder on each invocation.
 */
package com.evnetra.welnezo.ui.details.webnovel

import event.Event

internal class ShowDialogActionA(private val viewModel: WebNovelDetailsViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.showDialogEvent.value = Event(Unit)
    }
}
