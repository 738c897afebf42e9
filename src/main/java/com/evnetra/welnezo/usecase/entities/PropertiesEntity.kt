/*
 * Wraps a list of PropertyEntity values in a single entity.
 */
package com.evnetra.welnezo.usecase.entities

data class PropertiesEntity(
    val list: List<PropertyEntity>
)
