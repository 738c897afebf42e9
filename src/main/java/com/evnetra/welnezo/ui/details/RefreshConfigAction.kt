package com.evnetra.welnezo.ui.details

/**
 * Callback that asks the fragment's mainViewModel to refresh its configuration.
 */
class RefreshConfigAction(private val fragment: DetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.mainViewModel.refreshConfig()
    }
}
