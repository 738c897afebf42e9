package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

/**
 * Moshi generates InstantTestItemJsonAdapter for this class; only name is required.
 */
@JsonClass(generateAdapter = true)
data class InstantTestItem(
    val name: String,
    val desc: String?,
    val imageLink: String?,
)
