/*
 * Describes one prop for Moshi: it requires a name, a type, a main flag and a display order, and
 * may carry a maximum value, image, label, unit and description.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantTestProp(
    val propName: String,
    val propType: String,
    val maxValue: Int?,
    val imageLink: String?,
    val isMain: Boolean,
    val showOrder: Int,
    val displayPropName: String?,
    val unit: String?,
    val desc: String?,
)
