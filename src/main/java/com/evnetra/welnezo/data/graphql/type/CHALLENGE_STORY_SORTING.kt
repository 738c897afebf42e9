/*
 * Mirrors the schema enum CHALLENGE_STORY_SORTING. rawValue is the string sent and read on the
 * wire, and UNKNOWN__ takes any string not declared here.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class CHALLENGE_STORY_SORTING(
  public val rawValue: String,
) {
  POPULAR("POPULAR"),
  LATEST_UPDATED("LATEST_UPDATED"),
  NUM_VIEWS("NUM_VIEWS"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("CHALLENGE_STORY_SORTING", listOf("POPULAR", "LATEST_UPDATED", "NUM_VIEWS"))

    /**
     * Returns all [CHALLENGE_STORY_SORTING] known at compile time
     */
    public fun knownValues(): Array<CHALLENGE_STORY_SORTING> = arrayOf(
        POPULAR,
        LATEST_UPDATED,
        NUM_VIEWS)

    /**
     * "POPULAR" gives POPULAR. Anything that does not match a rawValue exactly, such as "popular",
     * gives UNKNOWN__ rather than null.
     */
    public fun safeValueOf(rawValue: String): CHALLENGE_STORY_SORTING = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
