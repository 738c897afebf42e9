/*
 * Mirrors the schema enum CHAPTER_COMMENT_TYPE: four declared kinds, each with its wire string in
 * rawValue, plus UNKNOWN__ for any string not declared.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class CHAPTER_COMMENT_TYPE(
  public val rawValue: String,
) {
  Text("Text"),
  Image("Image"),
  Statistics("Statistics"),
  UserInputChoice("UserInputChoice"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("CHAPTER_COMMENT_TYPE", listOf("Text", "Image", "Statistics", "UserInputChoice"))

    /**
     * Returns all [CHAPTER_COMMENT_TYPE] known at compile time
     */
    public fun knownValues(): Array<CHAPTER_COMMENT_TYPE> = arrayOf(
        Text,
        Image,
        Statistics,
        UserInputChoice)

    /**
     * Compares rawValue exactly: "Image" gives Image and "image" gives UNKNOWN__. UNKNOWN__ is
     * itself in values(), so "UNKNOWN__" also maps to it.
     */
    public fun safeValueOf(rawValue: String): CHAPTER_COMMENT_TYPE = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
