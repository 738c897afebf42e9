/*
 * Passes main tab screen errors to the view model's handleError.
 */
package com.evnetra.welnezo.ui.main.ugc

internal fun UgcScreenErrorHandler(throwable: Throwable, viewModel: UgcViewModel) {
    viewModel.handleError(throwable)
}
