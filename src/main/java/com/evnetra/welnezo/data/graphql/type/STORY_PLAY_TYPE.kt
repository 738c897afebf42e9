/*
 * Mirrors the schema enum STORY_PLAY_TYPE, with each constant keeping its wire string in rawValue.
 * The declaration order fixes the ordinals: Interactive 0, EPUB 1, Storygame 2, UNKNOWN__ 3.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class STORY_PLAY_TYPE(
  public val rawValue: String,
) {
  Interactive("Interactive"),
  EPUB("EPUB"),
  Storygame("Storygame"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("STORY_PLAY_TYPE", listOf("Interactive", "EPUB", "Storygame"))

    /**
     * Returns all [STORY_PLAY_TYPE] known at compile time
     */
    public fun knownValues(): Array<STORY_PLAY_TYPE> = arrayOf(
        Interactive,
        EPUB,
        Storygame)

    /**
     * Matches exactly: "EPUB" gives EPUB, while "Epub" gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): STORY_PLAY_TYPE = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
