/*
 * Calls the view model's logNativeAdView with the gaParam captured when this object was built.
 */
package com.evnetra.welnezo.ui.main.interactive

class NativeAdViewed(
    private val viewModel: InteractiveTabViewModel,
    private val gaParam: String
) : Function0<Unit> {
    override fun invoke() {
        viewModel.logNativeAdView(gaParam)
    }
}
