/*
 * Holds three integers, start, end and total, compared by value.
 */
package com.evnetra.welnezo.data.dto

data class ScriptPercentMaterial(
    val start: Int,
    val end: Int,
    val total: Int
)
