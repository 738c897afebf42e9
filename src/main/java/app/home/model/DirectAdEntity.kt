/*
 * Holds one direct ad's id, title and image, with an optional link.
 */
package app.home.model

data class DirectAdEntity(
    val id: Int,
    val title: String,
    val imgUrl: String,
    val link: String?
)
