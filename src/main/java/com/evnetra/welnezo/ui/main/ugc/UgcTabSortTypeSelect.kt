/*
 * Passes a sort type chosen on a normal tab to the view model.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcSortType

internal fun UgcTabSortTypeSelect(sortType: UgcSortType, viewModel: UgcViewModel) {
    viewModel.onSortTypeSelected(sortType)
}
