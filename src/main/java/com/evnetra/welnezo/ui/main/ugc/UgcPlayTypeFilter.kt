/*
 * Forwards the main tab's play-type filter tap to the view model.
 */
package com.evnetra.welnezo.ui.main.ugc

internal fun UgcPlayTypeFilter(viewModel: UgcViewModel) {
    viewModel.onClickPlayTypeFilter()
}
