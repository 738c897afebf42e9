package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class OS(
  public val rawValue: String,
) {
  ANDROID("ANDROID"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("OS", listOf("ANDROID"))

    /**
     * Returns all [OS] known at compile time
     */
    public fun knownValues(): Array<OS> = arrayOf(
        ANDROID)

    public fun safeValueOf(rawValue: String): OS = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
