/*
 * Logs a native ad view through the view model with the gaParam fixed at construction.
 */
package com.evnetra.welnezo.ui.main.interactive

class NativeAdShown(
    private val viewModel: InteractiveTabViewModel,
    private val gaParam: String
) : Function0<Unit> {
    override fun invoke() {
        viewModel.logNativeAdView(gaParam)
    }
}
