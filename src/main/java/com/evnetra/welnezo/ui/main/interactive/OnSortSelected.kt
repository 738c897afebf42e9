/*
 * Passes the chosen home sort type to the view model's selectSort as a function value.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.model.home.HomeSortTypeModel

class OnSortSelected(
    private val viewModel: InteractiveTabViewModel
) : (HomeSortTypeModel) -> Unit {

    override fun invoke(sort: HomeSortTypeModel) {
        viewModel.selectSort(sort)
    }
}
