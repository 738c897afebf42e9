/*
 * Mirrors the schema enum CHAPTER_CURRENT_PLAYING_STATUS with three declared states and UNKNOWN__.
 * rawValue holds the wire string, and type lists the declared names for Apollo.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class CHAPTER_CURRENT_PLAYING_STATUS(
  public val rawValue: String,
) {
  NOT_READ("NOT_READ"),
  READING("READING"),
  FINISHED("FINISHED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("CHAPTER_CURRENT_PLAYING_STATUS", listOf("NOT_READ", "READING", "FINISHED"))

    /**
     * Returns all [CHAPTER_CURRENT_PLAYING_STATUS] known at compile time
     */
    public fun knownValues(): Array<CHAPTER_CURRENT_PLAYING_STATUS> = arrayOf(
        NOT_READ,
        READING,
        FINISHED)

    /**
     * Matches exactly: "READING" gives READING, while "Reading" or any undeclared string gives
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): CHAPTER_CURRENT_PLAYING_STATUS = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
