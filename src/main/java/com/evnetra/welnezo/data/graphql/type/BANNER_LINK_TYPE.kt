/*
 * Mirrors the schema enum BANNER_LINK_TYPE. Each constant holds its wire name in rawValue, and
 * type lists the known names for Apollo, without UNKNOWN__.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class BANNER_LINK_TYPE(
  public val rawValue: String,
) {
  DeepLink("DeepLink"),
  AppExternalBrowserLink("AppExternalBrowserLink"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("BANNER_LINK_TYPE", listOf("DeepLink", "AppExternalBrowserLink"))

    /**
     * Returns all [BANNER_LINK_TYPE] known at compile time
     */
    public fun knownValues(): Array<BANNER_LINK_TYPE> = arrayOf(
        DeepLink,
        AppExternalBrowserLink)

    /**
     * Searches every constant in turn: "DeepLink" gives DeepLink, and an unknown or miscased
     * string falls back to UNKNOWN__ rather than null.
     */
    public fun safeValueOf(rawValue: String): BANNER_LINK_TYPE = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
