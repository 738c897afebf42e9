/*
 * Routes any thrown error to the view model's handleError.
 */
package com.evnetra.welnezo.ui.main.interactive

class OnError(
    private val viewModel: InteractiveTabViewModel
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        viewModel.handleError(t)
    }
}
