/*
 * Maps the schema enum APP_EVENT_TYPE to Kotlin constants. Each constant carries its exact wire
 * string in rawValue, and UNKNOWN__ stands for any other string.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class APP_EVENT_TYPE(
  public val rawValue: String,
) {
  Invalid("Invalid"),
  LeaveChatroom("LeaveChatroom"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("APP_EVENT_TYPE", listOf("Invalid", "LeaveChatroom"))

    /**
     * Returns all [APP_EVENT_TYPE] known at compile time
     */
    public fun knownValues(): Array<APP_EVENT_TYPE> = arrayOf(
        Invalid,
        LeaveChatroom)

    /**
     * The match against rawValue is exact and case-sensitive: "LeaveChatroom" gives LeaveChatroom,
     * while "leavechatroom" gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): APP_EVENT_TYPE = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
