/*
 * Mirrors the schema enum TIME_SALE_TYPE with two declared sale kinds plus UNKNOWN__. Each
 * constant's rawValue is its exact wire string.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class TIME_SALE_TYPE(
  public val rawValue: String,
) {
  ONLY_ONCE_SINCE_FIRST_VISIT_STORE("ONLY_ONCE_SINCE_FIRST_VISIT_STORE"),
  UNTIL_FIXED_END_DATE("UNTIL_FIXED_END_DATE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("TIME_SALE_TYPE", listOf("ONLY_ONCE_SINCE_FIRST_VISIT_STORE", "UNTIL_FIXED_END_DATE"))

    /**
     * Returns all [TIME_SALE_TYPE] known at compile time
     */
    public fun knownValues(): Array<TIME_SALE_TYPE> = arrayOf(
        ONLY_ONCE_SINCE_FIRST_VISIT_STORE,
        UNTIL_FIXED_END_DATE)

    /**
     * "UNTIL_FIXED_END_DATE" gives UNTIL_FIXED_END_DATE. Anything that does not match a rawValue
     * exactly gives UNKNOWN__, never null.
     */
    public fun safeValueOf(rawValue: String): TIME_SALE_TYPE = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
