/*
 * Holds a list of properties, each with an id, two names, an optional unit, maximum and image
 * link, and a main flag.
 */
package app.graphql.adapter2

data class PropertiesDto(
    val properties: List<Property>
) {
    data class Property(
        val propId: Int,
        val propName: String,
        val propNameRaw: String,
        val unit: String?,
        val maxValue: Int?,
        val imageFile: ImageFile?,
        val isMain: Boolean,
    )
    data class ImageFile(
        val link: String,
    )
}
