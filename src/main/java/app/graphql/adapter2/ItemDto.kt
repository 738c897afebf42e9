/*
 * Holds an item's names, an optional description, a hidden flag and an optional image link.
 */
package app.graphql.adapter2

data class ItemDto(
    val name: String,
    val displayName: String,
    val desc: String?,
    val isHidden: Boolean,
    val imageFile: ImageFile?
) {
    data class ImageFile(
        val link: String
    )
}
