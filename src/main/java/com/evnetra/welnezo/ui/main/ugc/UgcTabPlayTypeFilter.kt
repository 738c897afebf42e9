/*
 * Forwards a normal tab's play-type filter tap to the view model.
 */
package com.evnetra.welnezo.ui.main.ugc

internal fun UgcTabPlayTypeFilter(viewModel: UgcViewModel) {
    viewModel.onClickPlayTypeFilter()
}
