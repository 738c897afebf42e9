/*
 * Mirrors the schema enum ITEM_BASED_RECOMMENDATION_CASE, which declares one case, DetailsMore,
 * plus UNKNOWN__ for other strings.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class ITEM_BASED_RECOMMENDATION_CASE(
  public val rawValue: String,
) {
  DetailsMore("DetailsMore"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ITEM_BASED_RECOMMENDATION_CASE", listOf("DetailsMore"))

    /**
     * Returns all [ITEM_BASED_RECOMMENDATION_CASE] known at compile time
     */
    public fun knownValues(): Array<ITEM_BASED_RECOMMENDATION_CASE> = arrayOf(
        DetailsMore)

    /**
     * Only "DetailsMore" and "UNKNOWN__" match a constant. Every other string, such as
     * "detailsMore", also gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): ITEM_BASED_RECOMMENDATION_CASE = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
