/*
 * Callback that reports a confirmed dialog to the fragment's main view model.
 */
package com.evnetra.welnezo.ui.details.webnovel

internal class MainDialogConfirmAction(private val fragment: WebNovelDetailsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.mainViewModel.onDialogConfirmed()
    }
}
