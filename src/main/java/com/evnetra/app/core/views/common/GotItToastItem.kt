package com.evnetra.app.core.views.common

/**
 * Data for one GotItToast: type, optional image URL, text and itemIncrease.
 */
data class GotItToastItem(
    val type: GotItToast.GotItToastType,
    val imageUrl: String?,
    val text: String,
    val itemIncrease: Int
)
