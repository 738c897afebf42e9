package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class PUSH_CATEGORY(
  public val rawValue: String,
) {
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("PUSH_CATEGORY", listOf())

    /**
     * Returns all [PUSH_CATEGORY] known at compile time
     */
    public fun knownValues(): Array<PUSH_CATEGORY> = arrayOf()

    public fun safeValueOf(rawValue: String): PUSH_CATEGORY = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
