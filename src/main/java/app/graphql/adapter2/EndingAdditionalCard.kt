/*
 * Describes an extra ending card: its type, nullable counts and rates, and a character whose image
 * may be absent.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.ENDING_CARD_TYPE

data class EndingAdditionalCard(
    val type: ENDING_CARD_TYPE,
    val choiceCount: Int?,
    val arrivalRate: Double?,
    val endingCollectRate: Double?,
    val character: Character,
) {
    data class Character(
        val imageFile: ImageFile?
    )

    data class ImageFile(
        val link: String
    )
}
