package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class ORDER_BY_DIRECTION(
  public val rawValue: String,
) {
  DESC("DESC"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ORDER_BY_DIRECTION", listOf("DESC"))

    /**
     * Returns all [ORDER_BY_DIRECTION] known at compile time
     */
    public fun knownValues(): Array<ORDER_BY_DIRECTION> = arrayOf(
        DESC)

    public fun safeValueOf(rawValue: String): ORDER_BY_DIRECTION = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
