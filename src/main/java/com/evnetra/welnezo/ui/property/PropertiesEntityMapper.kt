/*
 * Converts a PropertiesEntity into a flat list of Property.Item values for the UI. It implements
 * RxJava's Function so a stream can call it from a map step.
 */
package com.evnetra.welnezo.ui.property

import com.evnetra.welnezo.model.Property
import com.evnetra.welnezo.usecase.entities.PropertiesEntity
import io.reactivex.rxjava3.functions.Function

object PropertiesEntityMapper : Function<PropertiesEntity,List<Property>>{

    override fun apply(t: PropertiesEntity): List<Property> {
        // Input order is kept, and each entry in t.list yields exactly one Item with the same six
        // fields. An empty list gives an empty result.
        return t.list.run {
            ArrayList<Property>().apply {
                for(property in this@run){
                    property.run {
                        this@apply.add(
                            Property.Item(this.propId, this.propName, this.unit, this.maxValue, this.imageFile, this.currentValue)
                        )
                    }
                }
            }
        }
    }
}
