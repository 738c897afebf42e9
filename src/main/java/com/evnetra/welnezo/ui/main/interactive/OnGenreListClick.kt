/*
 * Click callback with no arguments that calls emitGenreSelection on the view model.
 */
package com.evnetra.welnezo.ui.main.interactive

class OnGenreListClick(
    private val viewModel: InteractiveTabViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.emitGenreSelection()
    }
}
