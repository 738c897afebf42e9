/*
 * Holds an achievement id and name, serialized by Moshi through @JsonClass.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantAchievements(
    val id: Int,
    val name: String
)
