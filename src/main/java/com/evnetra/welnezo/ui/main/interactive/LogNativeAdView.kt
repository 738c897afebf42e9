/*
 * Forwards a section string to the view model's native ad view logging.
 */
package com.evnetra.welnezo.ui.main.interactive

class LogNativeAdView(
    private val viewModel: InteractiveTabViewModel
) : (String) -> Unit {

    override fun invoke(section: String) {
        viewModel.logNativeAdView(section)
    }
}
