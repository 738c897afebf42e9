/*
 * Mirrors the schema enum ENDING_RATE_RANGE_LEVEL: four declared levels, each with its wire string
 * in rawValue, and UNKNOWN__ for strings not declared here.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class ENDING_RATE_RANGE_LEVEL(
  public val rawValue: String,
) {
  NORMAL("NORMAL"),
  RARITY("RARITY"),
  VERY_RARITY("VERY_RARITY"),
  MINORITY("MINORITY"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Lists only the four declared names, in declaration order; UNKNOWN__ is left out.
     */
    public val type: EnumType = EnumType("ENDING_RATE_RANGE_LEVEL", listOf("NORMAL", "RARITY", "VERY_RARITY", "MINORITY"))

    /**
     * Returns all [ENDING_RATE_RANGE_LEVEL] known at compile time
     */
    public fun knownValues(): Array<ENDING_RATE_RANGE_LEVEL> = arrayOf(
        NORMAL,
        RARITY,
        VERY_RARITY,
        MINORITY)

    /**
     * Matches exactly over values(): "VERY_RARITY" gives VERY_RARITY, while "very_rarity" gives
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): ENDING_RATE_RANGE_LEVEL = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
