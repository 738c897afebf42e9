/*
 * Holds version numbers and optional feature-flag strings, one pair per platform.
 */
package app.graphql.adapter2

data class SplashAppConfigDto(
    val aOSVersion: Int,
    val iOSVersion: Int,
    val aOSFeatureFlag: String?,
    val iOSFeatureFlag: String?,
)
