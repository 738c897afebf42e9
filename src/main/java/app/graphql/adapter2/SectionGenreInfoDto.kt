/*
 * Holds a section's type, its ko_KR text and an optional title key.
 */
package app.graphql.adapter2

data class SectionGenreInfoDto(
    val type: String,
    val text: Text,
    val title: Title?
) {
    data class Text(
        val ko_KR: String
    )

    data class Title(
        val key: String
    )
}
