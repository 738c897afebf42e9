/*
 * Immutable holder of a chapter count, a coin value and an adult-chapter flag.
 */
package com.evnetra.welnezo.usecase.entities

data class NeedPurchaseChaptersEntity(
    val count: Int,
    val coin: Int,
    val hasAdultChapter: Boolean
)
