/*
 * Callback that reports a dismissed dialog to the fragment's main view model.
 */
package com.evnetra.welnezo.ui.details.webnovel

internal class MainDialogDismissAction(private val fragment: WebNovelDetailsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.mainViewModel.onDialogDismissed()
    }
}
