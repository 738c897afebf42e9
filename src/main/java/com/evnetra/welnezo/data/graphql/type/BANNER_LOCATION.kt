/*
 * Mirrors the schema enum BANNER_LOCATION, with each constant keeping its wire string in rawValue.
 * knownValues and type list the same three names in the same order.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class BANNER_LOCATION(
  public val rawValue: String,
) {
  Home("Home"),
  Interactive("Interactive"),
  EPUB("EPUB"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("BANNER_LOCATION", listOf("Home", "Interactive", "EPUB"))

    /**
     * Returns all [BANNER_LOCATION] known at compile time
     */
    public fun knownValues(): Array<BANNER_LOCATION> = arrayOf(
        Home,
        Interactive,
        EPUB)

    /**
     * Matches rawValue exactly: "EPUB" gives EPUB, while "Epub" gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): BANNER_LOCATION = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
