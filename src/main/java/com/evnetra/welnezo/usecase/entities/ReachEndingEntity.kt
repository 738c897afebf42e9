/*
 * Immutable record of a reached story ending, its coin refund and a free-after-waiting flag.
 */
package com.evnetra.welnezo.usecase.entities

data class ReachEndingEntity(
    val storyId: Int,
    val endingId: Int,
    val coinRefund: Int,
    val isNextFreeAfterWaiting: Boolean,
)
