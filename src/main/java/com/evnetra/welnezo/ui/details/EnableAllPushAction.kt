/*
 * Callback that asks the fragment's mainViewModel to turn on all push settings.
 */
package com.evnetra.welnezo.ui.details

class EnableAllPushAction(private val fragment: DetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.mainViewModel.turnOnAllPush()
    }
}
