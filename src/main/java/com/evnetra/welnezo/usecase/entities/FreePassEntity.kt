/*
 * Immutable holder of purchase flags, prices, a discount rate, an optional preview chapter index
 * and an image URL.
 */
package com.evnetra.welnezo.usecase.entities

data class FreePassEntity(
    val purchasable: Boolean,
    val purchased: Boolean,
    val price: Int,
    val originalPrice: Int,
    val discountRate: Int,
    val lastPreviewChapterIndex: Int?,
    val imgUrl: String,
    val hasAdultChapter: Boolean
)
