/*
 * Carries one story ending's result data, including its ids, share key, cards and report flags, as
 * plain values with no logic.
 */
package com.evnetra.welnezo.model

/**
 * Being a data class, it gets value equality and copy; arrivalRate and userHasEndingId may be
 * null.
 */
data class FinalEndingCards(
    val storyId: Int,

    // 엔딩 아이디
    val endingId: Int,

    val endingName: String,

    val endingShareKey: String,

    val arrivalRate: Double?,

    val endingCards: List<EndingCard>,

    val hasNewPlayerReport: Boolean,

    val hasPlayerReport: Boolean,

    val userHasEndingId: Int?,

    val userId: Int,

    val storyType: String,

    val endingRawName: String,
)
