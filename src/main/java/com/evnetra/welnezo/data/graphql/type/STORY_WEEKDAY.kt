/*
 * Mirrors the schema enum STORY_WEEKDAY: seven upper-case day names, each with its wire string in
 * rawValue, plus UNKNOWN__. Ordinals run from MONDAY 0 to SUNDAY 6, with UNKNOWN__ at 7.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class STORY_WEEKDAY(
  public val rawValue: String,
) {
  MONDAY("MONDAY"),
  TUESDAY("TUESDAY"),
  WEDNESDAY("WEDNESDAY"),
  THURSDAY("THURSDAY"),
  FRIDAY("FRIDAY"),
  SATURDAY("SATURDAY"),
  SUNDAY("SUNDAY"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("STORY_WEEKDAY", listOf("MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"))

    /**
     * Returns all [STORY_WEEKDAY] known at compile time
     */
    public fun knownValues(): Array<STORY_WEEKDAY> = arrayOf(
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY,
        SUNDAY)

    /**
     * Matches exactly: "FRIDAY" gives FRIDAY, while "Friday" or any undeclared string gives
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): STORY_WEEKDAY = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
