/*
 * Mirrors the schema enum CHAPTER_COMMENT_ORDER_FIELD, pairing each constant with its wire string.
 * type and knownValues cover the two declared fields but not UNKNOWN__.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class CHAPTER_COMMENT_ORDER_FIELD(
  public val rawValue: String,
) {
  CreatedDate("CreatedDate"),
  UserLikes("UserLikes"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("CHAPTER_COMMENT_ORDER_FIELD", listOf("CreatedDate", "UserLikes"))

    /**
     * Returns all [CHAPTER_COMMENT_ORDER_FIELD] known at compile time
     */
    public fun knownValues(): Array<CHAPTER_COMMENT_ORDER_FIELD> = arrayOf(
        CreatedDate,
        UserLikes)

    /**
     * Matches exactly over every constant: "UserLikes" gives UserLikes, while "userLikes" gives
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): CHAPTER_COMMENT_ORDER_FIELD = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
