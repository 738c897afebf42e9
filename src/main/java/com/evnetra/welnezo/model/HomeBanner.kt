/*
 * Immutable banner value with image and text fields, where partnerImageUrl may be null.
 */
package com.evnetra.welnezo.model

data class HomeBanner(
    val id: Int,
    val imageUrl: String,
    val title: String,
    val subText: String,
    val partnerImageUrl: String?,
    val isMWS: Boolean
)
