/*
 * Passes each reported throwable unchanged to the view model's handleError.
 */
package com.evnetra.welnezo.ui.main.interactive

class ErrorReporter(
    private val viewModel: InteractiveTabViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        viewModel.handleError(t)
    }
}
