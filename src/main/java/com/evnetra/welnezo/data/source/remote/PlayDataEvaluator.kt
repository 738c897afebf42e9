/*
 * Contract for evaluating condition strings against PlayData as an int, boolean or nullable
 * string, plus setSeed for seeding and initialize for eager setup.
 */
package com.evnetra.welnezo.data.source.remote

import com.evnetra.welnezo.data.dto.PlayData

interface PlayDataEvaluator {
    fun setSeed(seed: Int)
    fun initialize()
    fun evaluateInt(
        executeCondition: String,
        playData: PlayData,
    ): Int

    fun evaluateBoolean(
        executeCondition: String,
        playData: PlayData,
    ): Boolean

    fun evaluateString(
        executeCondition: String,
        playData: PlayData,
    ): String?
}
