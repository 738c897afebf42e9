package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class REMOTE_SCRIPT_TYPE(
  public val rawValue: String,
) {
  ChatGPT("ChatGPT"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("REMOTE_SCRIPT_TYPE", listOf("ChatGPT"))

    /**
     * Returns all [REMOTE_SCRIPT_TYPE] known at compile time
     */
    public fun knownValues(): Array<REMOTE_SCRIPT_TYPE> = arrayOf(
        ChatGPT)

    public fun safeValueOf(rawValue: String): REMOTE_SCRIPT_TYPE = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
