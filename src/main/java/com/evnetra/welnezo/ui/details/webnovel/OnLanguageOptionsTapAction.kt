/*
 * Opens the language options through the view model when tapped.
 */
package com.evnetra.welnezo.ui.details.webnovel

class OnLanguageOptionsTapAction(private val viewModel: WebNovelDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showLanguageOptions()
    }
}
