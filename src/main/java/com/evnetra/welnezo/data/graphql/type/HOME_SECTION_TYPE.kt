/*
 * Mirrors the schema enum HOME_SECTION_TYPE with three declared section kinds and UNKNOWN__.
 * rawValue is the wire string Apollo reads and writes.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class HOME_SECTION_TYPE(
  public val rawValue: String,
) {
  Favorite("Favorite"),
  UserGeneration("UserGeneration"),
  Genre("Genre"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("HOME_SECTION_TYPE", listOf("Favorite", "UserGeneration", "Genre"))

    /**
     * Returns all [HOME_SECTION_TYPE] known at compile time
     */
    public fun knownValues(): Array<HOME_SECTION_TYPE> = arrayOf(
        Favorite,
        UserGeneration,
        Genre)

    /**
     * Matches exactly: "UserGeneration" gives UserGeneration, and anything else, case included,
     * gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): HOME_SECTION_TYPE = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
