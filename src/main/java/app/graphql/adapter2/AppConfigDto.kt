/*
 * Holds aOSVersion and a list of possibly null languages, each with a code and display text.
 */
package app.graphql.adapter2

data class AppConfigDto(
    val aOSVersion: Int, val systemLanguages: List<SystemLanguage?>
) {
    data class SystemLanguage(
        val code: String, val display: String
    )
}
