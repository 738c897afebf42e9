package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class STORY_TYPE(
  public val rawValue: String,
) {
  Novel("Novel"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("STORY_TYPE", listOf("Novel"))

    /**
     * Returns all [STORY_TYPE] known at compile time
     */
    public fun knownValues(): Array<STORY_TYPE> = arrayOf(
        Novel)

    public fun safeValueOf(rawValue: String): STORY_TYPE = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
