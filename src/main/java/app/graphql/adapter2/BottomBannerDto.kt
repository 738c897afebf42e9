/*
 * Holds a bottom banner's title, optional title style and web link.
 */
package app.graphql.adapter2

data class BottomBannerDto(
    val title: String,
    val styleTitle: String?,
    val webLink: String
)
