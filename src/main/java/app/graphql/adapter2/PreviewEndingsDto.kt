/*
 * Holds the preview endings of a response, each with an optional name, a hidden flag, an optional
 * rate level and an optional image link.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.ENDING_RATE_RANGE_LEVEL

data class PreviewEndingsDto(
    val previewEndingInfo: PreviewEndingInfo
) {
    data class PreviewEndingInfo(
        val previewEndings: List<PreviewEnding>,
    )

    data class PreviewEnding(
        val name: String?,
        val isHidden: Boolean,
        val rateLevel: ENDING_RATE_RANGE_LEVEL?,
        val imageFile: ImageFile?
    )

    data class ImageFile(
        val link: String
    )
}
