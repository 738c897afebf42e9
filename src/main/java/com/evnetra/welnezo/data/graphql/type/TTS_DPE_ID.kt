package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class TTS_DPE_ID(
  public val rawValue: String,
) {
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("TTS_DPE_ID", listOf())

    /**
     * Returns all [TTS_DPE_ID] known at compile time
     */
    public fun knownValues(): Array<TTS_DPE_ID> = arrayOf()

    public fun safeValueOf(rawValue: String): TTS_DPE_ID = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
