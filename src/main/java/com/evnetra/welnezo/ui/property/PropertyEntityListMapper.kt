/*
 * Maps a list of PropertyEntity one-to-one into Property.Item values through the app's Mapper
 * interface, keeping input order.
 */
package com.evnetra.welnezo.ui.property

import com.evnetra.welnezo.model.Property
import com.evnetra.welnezo.usecase.entities.PropertyEntity
import app.data.mapper.Mapper

object PropertyEntityListMapper : Mapper<List<PropertyEntity>,List<Property>>{

    override fun apply(list: List<PropertyEntity>): List<Property> {
        return list.run {
            ArrayList<Property>().apply {
                for(property in this@run){
                    // Inside run, the bare names propId through currentValue resolve to this
                    // entity's fields. An empty input gives an empty ArrayList.
                    property.run {
                        this@apply.add(
                            Property.Item(propId, propName, unit, maxValue, imageFile, currentValue)
                        )
                    }
                }
            }
        }
    }
}
