/*
 * Mirrors the schema enum STORY_SORTING: nine declared orders, each holding its wire string in
 * rawValue, and UNKNOWN__ for any other string.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class STORY_SORTING(
  public val rawValue: String,
) {
  DAILY_RANK_ASC("DAILY_RANK_ASC"),
  NUM_LIKES_DESC("NUM_LIKES_DESC"),
  NUM_PLAY_DESC("NUM_PLAY_DESC"),
  NUM_VIEWS_DESC("NUM_VIEWS_DESC"),
  PUBLISHED_DESC("PUBLISHED_DESC"),
  RANDOM("RANDOM"),
  SHOW_ORDER_DESC("SHOW_ORDER_DESC"),
  UPDATED_ASC("UPDATED_ASC"),
  UPDATED_DESC("UPDATED_DESC"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Holds the nine declared names in declaration order; UNKNOWN__ is left out.
     */
    public val type: EnumType = EnumType("STORY_SORTING", listOf("DAILY_RANK_ASC", "NUM_LIKES_DESC", "NUM_PLAY_DESC", "NUM_VIEWS_DESC", "PUBLISHED_DESC", "RANDOM", "SHOW_ORDER_DESC", "UPDATED_ASC", "UPDATED_DESC"))

    /**
     * Returns all [STORY_SORTING] known at compile time
     */
    public fun knownValues(): Array<STORY_SORTING> = arrayOf(
        DAILY_RANK_ASC,
        NUM_LIKES_DESC,
        NUM_PLAY_DESC,
        NUM_VIEWS_DESC,
        PUBLISHED_DESC,
        RANDOM,
        SHOW_ORDER_DESC,
        UPDATED_ASC,
        UPDATED_DESC)

    /**
     * Searches all ten constants in turn, case-sensitively: "NUM_LIKES_DESC" gives NUM_LIKES_DESC,
     * while "num_likes_desc" gives UNKNOWN__, never null.
     */
    public fun safeValueOf(rawValue: String): STORY_SORTING = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
