/*
 * Forwards a touched section string to the view model's onSectionTouched.
 */
package com.evnetra.welnezo.ui.main.interactive

class OnSectionTouched(
    private val viewModel: InteractiveTabViewModel
) : (String) -> Unit {

    override fun invoke(section: String) {
        viewModel.onSectionTouched(section)
    }
}
