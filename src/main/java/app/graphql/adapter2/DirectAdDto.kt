/*
 * Holds one direct ad's id, title, optional link and its image file link.
 */
package app.graphql.adapter2

data class DirectAdDto(
    val directAdsId: Int,
    val title: String,
    val link: String?,
    val imageFile: ImageFile,
) {
    data class ImageFile(
        val link: String,
    )
}
