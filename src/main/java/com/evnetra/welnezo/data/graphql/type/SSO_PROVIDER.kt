/*
 * Mirrors the schema enum SSO_PROVIDER with three declared providers and UNKNOWN__, each keeping
 * the exact wire string in rawValue.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.EnumType
import kotlin.Array
import kotlin.String

public enum class SSO_PROVIDER(
  public val rawValue: String,
) {
  FACEBOOK("FACEBOOK"),
  KAKAO("KAKAO"),
  GOOGLE("GOOGLE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("SSO_PROVIDER", listOf("FACEBOOK", "KAKAO", "GOOGLE"))

    /**
     * Returns all [SSO_PROVIDER] known at compile time
     */
    public fun knownValues(): Array<SSO_PROVIDER> = arrayOf(
        FACEBOOK,
        KAKAO,
        GOOGLE)

    /**
     * The match is case-sensitive: "KAKAO" gives KAKAO and "Kakao" gives UNKNOWN__, so callers
     * must pass the upper-case names.
     */
    public fun safeValueOf(rawValue: String): SSO_PROVIDER = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
