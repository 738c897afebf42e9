package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class STATUS(
  public val rawValue: String,
) {
  Active("Active"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("STATUS", listOf("Active"))

    /**
     * Returns all [STATUS] known at compile time
     */
    public fun knownValues(): Array<STATUS> = arrayOf(
        Active)

    public fun safeValueOf(rawValue: String): STATUS = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
