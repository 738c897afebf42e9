package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class TTS_EMOTION(
  public val rawValue: String,
) {
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("TTS_EMOTION", listOf())

    /**
     * Returns all [TTS_EMOTION] known at compile time
     */
    public fun knownValues(): Array<TTS_EMOTION> = arrayOf()

    public fun safeValueOf(rawValue: String): TTS_EMOTION = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
