/*
 * Mirrors the schema enum STORY_HAS_RECOMMENDATION_TYPE, which declares only AdminSelect, plus
 * UNKNOWN__ for any other string.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class STORY_HAS_RECOMMENDATION_TYPE(
  public val rawValue: String,
) {
  AdminSelect("AdminSelect"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * type lists only AdminSelect; UNKNOWN__ is not in this list.
     */
    public val type: EnumType = EnumType("STORY_HAS_RECOMMENDATION_TYPE", listOf("AdminSelect"))

    /**
     * Returns all [STORY_HAS_RECOMMENDATION_TYPE] known at compile time
     */
    public fun knownValues(): Array<STORY_HAS_RECOMMENDATION_TYPE> = arrayOf(
        AdminSelect)

    /**
     * "AdminSelect" gives AdminSelect. Any other string, "adminselect" included, gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): STORY_HAS_RECOMMENDATION_TYPE = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
