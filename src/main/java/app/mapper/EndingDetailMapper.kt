/*
 * Builds the collection detail of a final ending from the ending DTO and the user's record of it.
 * The injected EndingRateMapper supplies the earned-date string and the rate level. Each
 * additional card becomes one of three card kinds, all sharing the story name and earned date.
 * cardLink is passed through as the user name on two of them.
 */
package app.mapper

import app.graphql.adapter2.EndingAdditionalCard
import com.evnetra.welnezo.data.graphql.type.ENDING_CARD_TYPE
import app.graphql.adapter2.EndingDto
import app.graphql.adapter2.UserHasEndingDto
import com.evnetra.welnezo.usecase.entities.AdditionalCardEntity
import com.evnetra.welnezo.usecase.entities.CollectionEndingEntity.DetailEndingEntity
import javax.inject.Inject

internal class EndingDetailMapper @Inject constructor(
    internal val repository: EndingRateMapper,
) {
    /**
     * Non-final endings give null.
     */
    fun toDetailEnding(
        endingGql: EndingDto,
        userHasEndingDto: UserHasEndingDto,
        cardLink: String,
        cardList: ArrayList<EndingAdditionalCard>
    ): DetailEndingEntity? {
        return if (endingGql.isFinal) {
            // The earned date comes from the user's record, not the ending, and is reused for
            // every card.
            val earnDate = repository.toDateString(userHasEndingDto.updatedAt)
            // isCustom depends only on customName. A record with a custom description but no
            // custom name is therefore not custom, yet still shows that description.
            val storyName = endingGql.story.name
            // The ending name falls back to previewName, then to empty text. The description falls
            // back to collectionDescription.
            DetailEndingEntity(
                storyName = storyName,
                endingName = userHasEndingDto.customName ?: endingGql.previewName.orEmpty(),
                endingDescription = userHasEndingDto.customDescription ?: endingGql.collectionDescription,
                endingId = endingGql.endingId,
                imageUrl = endingGql.imageFile?.link.orEmpty(),
                createdAt = earnDate,
                isCustom = userHasEndingDto.customName != null,
                shareKey = endingGql.shareKey,
                rateLevel = repository.toRateRangeLevel(endingGql.rateLevel),
                arrivalRate = endingGql.arrivalRate,
                additionalCards = cardList.mapNotNull { card ->
                    val imageUrl = card.character.imageFile?.link.orEmpty()
                    // Card types other than these three are dropped by mapNotNull, and missing
                    // numbers default to 0. ARRIVAL_RATE carries no user name, unlike the other
                    // two.
                    when (card.type) {
                        ENDING_CARD_TYPE.ARRIVAL_RATE -> {
                            AdditionalCardEntity.ArrivalRate(
                                storyName = storyName,
                                createdAt = earnDate,
                                arrivalRate = card.arrivalRate ?: 0.0,
                                characterImageFileLink = imageUrl
                            )
                        }
                        ENDING_CARD_TYPE.ENDING_COLLECT_RATE -> {
                            AdditionalCardEntity.EndingCollectRate(
                                storyName = storyName,
                                createdAt = earnDate,
                                endingCollectRate = card.endingCollectRate ?: 0.0,
                                characterImageFileLink = imageUrl,
                                userName = cardLink
                            )
                        }
                        ENDING_CARD_TYPE.CHOICE_COUNT -> {
                            AdditionalCardEntity.ChoiceCount(
                                storyName = storyName,
                                createdAt = earnDate,
                                characterImageFileLink = imageUrl,
                                choiceCount = card.choiceCount ?: 0,
                                userName = cardLink
                            )
                        }
                        else -> null
                    }
                },
                hasNewPlayerReport = userHasEndingDto.hasNewPlayerReport,
                hasPlayerReport = userHasEndingDto.hasPlayerReport,
                userHasEndingId = userHasEndingDto.uheId,
                endingRawName = endingGql.name,
            )
        } else {
            null
        }
    }
}
