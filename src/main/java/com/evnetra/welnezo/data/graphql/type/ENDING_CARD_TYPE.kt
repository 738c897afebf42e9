/*
 * Mirrors the schema enum ENDING_CARD_TYPE with three declared card kinds plus UNKNOWN__. Each
 * constant's rawValue is the exact string Apollo reads and writes.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class ENDING_CARD_TYPE(
  public val rawValue: String,
) {
  ARRIVAL_RATE("ARRIVAL_RATE"),
  ENDING_COLLECT_RATE("ENDING_COLLECT_RATE"),
  CHOICE_COUNT("CHOICE_COUNT"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ENDING_CARD_TYPE", listOf("ARRIVAL_RATE", "ENDING_COLLECT_RATE", "CHOICE_COUNT"))

    /**
     * Returns all [ENDING_CARD_TYPE] known at compile time
     */
    public fun knownValues(): Array<ENDING_CARD_TYPE> = arrayOf(
        ARRIVAL_RATE,
        ENDING_COLLECT_RATE,
        CHOICE_COUNT)

    /**
     * "CHOICE_COUNT" gives CHOICE_COUNT. An undeclared or miscased string gives UNKNOWN__, never
     * null.
     */
    public fun safeValueOf(rawValue: String): ENDING_CARD_TYPE = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
