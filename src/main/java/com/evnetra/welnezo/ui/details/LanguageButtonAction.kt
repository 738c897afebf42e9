/*
 * Click handler that only asks the details view model to show the language options.
 */
package com.evnetra.welnezo.ui.details

/** Shows the language options. */
internal class LanguageButtonAction(
    private val fragment: DetailsFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.showLanguageOptions()
    }
}
