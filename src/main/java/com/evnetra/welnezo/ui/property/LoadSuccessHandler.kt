/*
 * On success, publishes the full mapped property list as loaded. The dialog's observer then
 * filters it down to Property.Item rows.
 */
package com.evnetra.welnezo.ui.property

import app.welnezo.ending.PropertyListState
import com.evnetra.welnezo.model.Property

class LoadSuccessHandler(private val model: InstantTestPropertyValueViewModel) : Function1<List<Property>, Unit> {
    override fun invoke(items: List<Property>) {
        model.propertiesState.value = PropertyListState.PropertyListLoaded(items)
    }
}
