package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class BANNER_TYPE(
  public val rawValue: String,
) {
  Story("Story"),
  Custom("Custom"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("BANNER_TYPE", listOf("Story", "Custom"))

    /**
     * Returns all [BANNER_TYPE] known at compile time
     */
    public fun knownValues(): Array<BANNER_TYPE> = arrayOf(
        Story,
        Custom)

    public fun safeValueOf(rawValue: String): BANNER_TYPE = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
