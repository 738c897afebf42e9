/*
 * Six-value enum of range levels for an ending rate, with UNKNOWN and NULL kept as separate
 * entries.
 */
package com.evnetra.welnezo.usecase.entities

enum class EndingRateRangeLevel {
    NORMAL, RARITY, VERY_RARITY, MINORITY, UNKNOWN, NULL
}
