/*
 * Passes a sort type chosen on the main tab to the view model.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcSortType

internal fun UgcSortTypeSelect(sortType: UgcSortType, viewModel: UgcViewModel) {
    viewModel.onSortTypeSelected(sortType)
}
