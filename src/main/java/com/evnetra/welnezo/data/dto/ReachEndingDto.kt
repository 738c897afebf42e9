/*
 * Three integer fields: story id, ending id and coins refunded.
 */
package com.evnetra.welnezo.data.dto

data class ReachEndingDto(
        val storyId: Int,
        val endingId: Int,
        val coinRefunded: Int,
)
