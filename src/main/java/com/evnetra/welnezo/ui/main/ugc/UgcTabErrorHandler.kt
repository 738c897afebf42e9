/*
 * Passes normal tab screen errors to the view model's handleError.
 */
package com.evnetra.welnezo.ui.main.ugc

internal fun UgcTabErrorHandler(throwable: Throwable, viewModel: UgcViewModel) {
    viewModel.handleError(throwable)
}
