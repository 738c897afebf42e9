/*
 * Converts a PropertiesEntity into display items as an RxJava Function, so it can be passed
 * straight to a map operator.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.Property
import io.reactivex.rxjava3.functions.Function
import com.evnetra.welnezo.usecase.entities.PropertiesEntity

object PropertyItemMapper : Function<PropertiesEntity, List<Property.Item>> {
    override fun apply(propertiesEntity: PropertiesEntity): List<Property.Item> {
        // Entity order is kept, and an empty list yields an empty list.
        return propertiesEntity.list.map {
            // Arguments are positional, so their order must match Property.Item's constructor.
            Property.Item(it.propId, it.propName, it.unit, it.maxValue, it.imageFile, it.currentValue)
        }
    }
}
