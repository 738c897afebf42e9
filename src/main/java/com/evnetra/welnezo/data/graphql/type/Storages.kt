/*
 * Mirrors the schema enum Storages with two declared storage names plus UNKNOWN__. rawValue is the
 * wire string, and type lists the two declared names.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class Storages(
  public val rawValue: String,
) {
  StoryFiles("StoryFiles"),
  ChapterCommentImageFile("ChapterCommentImageFile"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("Storages", listOf("StoryFiles", "ChapterCommentImageFile"))

    /**
     * Returns all [Storages] known at compile time
     */
    public fun knownValues(): Array<Storages> = arrayOf(
        StoryFiles,
        ChapterCommentImageFile)

    /**
     * Matches exactly: "StoryFiles" gives StoryFiles, and an unrecognised string gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): Storages = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
