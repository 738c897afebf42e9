/*
 * Publishes a successfully loaded property list to the view model, unchanged, wrapped in the
 * loaded state.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.Property
import app.welnezo.ending.PropertyListState

class LoadPropertiesSuccessHandler(
    private val viewModel: DetailsViewModel
) : (List<Property.Item>) -> Unit {
    override fun invoke(list: List<Property.Item>) {
        viewModel.propertyListSource.postValue(PropertyListState.PropertyListLoaded(list))
    }
}
