package com.evnetra.welnezo.ui.details

/** Resets the ad pass from the ad-skip countdown. */
internal class SkipAdsEndAction(
    private val fragment: DetailsFragment,
) : () -> Unit {

    override fun invoke() {
        // Holds no state; the reset is left wholly to the view model.
        fragment.viewModel.resetAdPass()
    }
}
