/*
 * Mirrors the schema enum STORY_SECTION_TYPE with two declared values, UGC and Challenge, plus
 * UNKNOWN__ for any other string.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class STORY_SECTION_TYPE(
  public val rawValue: String,
) {
  UGC("UGC"),
  Challenge("Challenge"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("STORY_SECTION_TYPE", listOf("UGC", "Challenge"))

    /**
     * Returns all [STORY_SECTION_TYPE] known at compile time
     */
    public fun knownValues(): Array<STORY_SECTION_TYPE> = arrayOf(
        UGC,
        Challenge)

    /**
     * Matches exactly over values(): "Challenge" gives Challenge, while "challenge" gives
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): STORY_SECTION_TYPE = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
