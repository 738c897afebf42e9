/*
 * Immutable search source record with id, optional image URL, play type and adult flag.
 */
package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

data class SearchSourceEntity(
    val id: Int,
    val imgUrl: String?,
    val playTypeEntity: PlayTypeEntity,
    val isAdult: Boolean
)
