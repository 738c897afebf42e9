/*
 * Mirrors the schema enum DIRECT_ADS_TYPE: six declared values, each keeping its wire string in
 * rawValue, with UNKNOWN__ for anything else. type and knownValues list the six in the same order.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class DIRECT_ADS_TYPE(
  public val rawValue: String,
) {
  Splash("Splash"),
  Home("Home"),
  Details("Details"),
  ChapterEnding("ChapterEnding"),
  History("History"),
  More("More"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("DIRECT_ADS_TYPE", listOf("Splash", "Home", "Details", "ChapterEnding", "History", "More"))

    /**
     * Returns all [DIRECT_ADS_TYPE] known at compile time
     */
    public fun knownValues(): Array<DIRECT_ADS_TYPE> = arrayOf(
        Splash,
        Home,
        Details,
        ChapterEnding,
        History,
        More)

    /**
     * Matches exactly over all seven constants: "ChapterEnding" gives ChapterEnding, while
     * "chapterEnding" gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): DIRECT_ADS_TYPE = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
