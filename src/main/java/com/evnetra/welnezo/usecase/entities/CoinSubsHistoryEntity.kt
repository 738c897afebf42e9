/*
 * Immutable value holding the subscription start count, an optional last duration, and a
 * current-subscription flag.
 */
package com.evnetra.welnezo.usecase.entities

data class CoinSubsHistoryEntity(
    val numSubStarted: Int,
    val lastSubDuration: Int?, // Optional
    val isSubscribing: Boolean
)
