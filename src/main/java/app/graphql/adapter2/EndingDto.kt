/*
 * Carries one ending's data: ids and display texts, a final flag, an optional rate level and
 * arrival rate, a share key, its story's name, and optional image and preview image links.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.ENDING_RATE_RANGE_LEVEL

data class EndingDto(
    val endingId: Int,
    val name: String,
    val displayName: String,
    val collectionDescription: String,
    val previewName: String?,
    val isFinal: Boolean,
    val rateLevel: ENDING_RATE_RANGE_LEVEL?,
    val arrivalRate: Double?,
    val shareKey: String,
    val story: Story,
    val imageFile: ImageFile?,
    val previewImageFile: PreviewImageFile?
) {
    data class Story(
        val name: String
    )

    data class ImageFile(
        val link: String
    )

    data class PreviewImageFile(
        val link: String
    )
}
