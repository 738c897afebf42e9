/*
 * Passes a tapped pager tab's page index to the view model.
 */
package com.evnetra.welnezo.ui.main.ugc

internal fun UgcPagerTabSelect(
    page: Int,
    viewModel: UgcViewModel
) {
    viewModel.onClickPagerTab(page)
}
