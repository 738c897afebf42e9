/*
 * Posts true to enabledSource only when the loaded list holds any item.
 */
package com.evnetra.welnezo.ui.details

class LoadUserItemsSuccessHandler(
    private val viewModel: DetailsViewModel
) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        viewModel.enabledSource.postValue(list.isNotEmpty())
    }
}
