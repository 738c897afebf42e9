/*
 * Describes one property; currentValue defaults to null when no current status value is supplied.
 */
package com.evnetra.welnezo.usecase.entities

data class PropertyEntity(
    val propId: Int,
    val propName: String,
    val propNameRaw: String,
    val unit: String?,
    val maxValue: Int?,
    val imageFile: String?,
    val currentValue: Int? = null // 현재 스테이터스 값
)
