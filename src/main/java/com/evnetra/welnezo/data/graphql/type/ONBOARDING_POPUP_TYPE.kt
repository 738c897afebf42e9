/*
 * Mirrors the schema enum ONBOARDING_POPUP_TYPE: six declared popup kinds, each with its wire
 * string in rawValue, plus UNKNOWN__. type and knownValues list the six in declaration order.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class ONBOARDING_POPUP_TYPE(
  public val rawValue: String,
) {
  Text("Text"),
  Name("Name"),
  OtherName("OtherName"),
  Profile("Profile"),
  OtherProfile("OtherProfile"),
  Choice("Choice"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ONBOARDING_POPUP_TYPE", listOf("Text", "Name", "OtherName", "Profile", "OtherProfile", "Choice"))

    /**
     * Returns all [ONBOARDING_POPUP_TYPE] known at compile time
     */
    public fun knownValues(): Array<ONBOARDING_POPUP_TYPE> = arrayOf(
        Text,
        Name,
        OtherName,
        Profile,
        OtherProfile,
        Choice)

    /**
     * Matches exactly over all constants: "OtherProfile" gives OtherProfile, while "otherprofile"
     * gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): ONBOARDING_POPUP_TYPE = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
