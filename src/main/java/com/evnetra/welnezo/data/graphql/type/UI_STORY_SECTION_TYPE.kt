/*
 * Mirrors the schema enum UI_STORY_SECTION_TYPE: nine declared sections, each with its wire string
 * in rawValue, plus UNKNOWN__ for strings not declared.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class UI_STORY_SECTION_TYPE(
  public val rawValue: String,
) {
  MWS("MWS"),
  New("New"),
  Monthly("Monthly"),
  Finished("Finished"),
  Original("Original"),
  Adult("Adult"),
  OnStage("OnStage"),
  Dropped("Dropped"),
  Banner("Banner"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Holds the nine declared names in the same order as knownValues; UNKNOWN__ is not listed.
     */
    public val type: EnumType = EnumType("UI_STORY_SECTION_TYPE", listOf("MWS", "New", "Monthly", "Finished", "Original", "Adult", "OnStage", "Dropped", "Banner"))

    /**
     * Returns all [UI_STORY_SECTION_TYPE] known at compile time
     */
    public fun knownValues(): Array<UI_STORY_SECTION_TYPE> = arrayOf(
        MWS,
        New,
        Monthly,
        Finished,
        Original,
        Adult,
        OnStage,
        Dropped,
        Banner)

    /**
     * Matches exactly: "OnStage" gives OnStage, while "onstage" gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): UI_STORY_SECTION_TYPE = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
