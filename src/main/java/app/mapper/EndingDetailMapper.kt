package app.mapper

import app.graphql.adapter2.EndingAdditionalCard
import app.graphql.adapter2.EndingCardType
import app.graphql.adapter2.EndingDto
import app.graphql.adapter2.UserHasEndingDto
import com.evnetra.welnezo.usecase.entities.AdditionalCardEntity
import com.evnetra.welnezo.usecase.entities.CollectionEndingEntity.DetailEndingEntity
import javax.inject.Inject

internal class EndingDetailMapper @Inject constructor(
    private val repository: EndingRateMapper,
) {
    /**
     * Non-final endings give null. A final ending is always reported as unlocked.
     */
    fun toDetailEnding(
        endingGql: EndingDto,
        userHasEndingDto: UserHasEndingDto,
        cardLink: String,
        cardList: ArrayList<EndingAdditionalCard>
    ): DetailEndingEntity? {
        return if (endingGql.isFinal) {
            // Computed once so every card shares the same earn date.
            val earnDate = repository.toDateString(userHasEndingDto.updatedAt)
            val storyName = endingGql.story.name
            // The story name falls back to previewName, then to empty text. The description falls
            // back to collectionDescription.
            DetailEndingEntity(
                actualStoryName = storyName,
                customStoryName = userHasEndingDto.customName ?: endingGql.previewName.orEmpty(),
                customEndingDescription = userHasEndingDto.customDescription ?: endingGql.collectionDescription,
                endingIndex = endingGql.endingId,
                imageUrl = endingGql.imageFile?.link.orEmpty(),
                earnDate = earnDate,
                isUnlocked = true,
                shareKey = endingGql.shareKey,
                rateLevel = repository.toRateRangeLevel(endingGql.rateLevel),
                endingRate = endingGql.arrivalRate,
                cardList = cardList.mapNotNull { card ->
                    val imageUrl = card.character.imageFile?.link.orEmpty()
                    // Card types other than these three are dropped by mapNotNull, and missing
                    // numbers default to 0. ARRIVAL_RATE carries no share link, unlike the other
                    // two.
                    when (card.endingCardType) {
                        EndingCardType.ARRIVAL_RATE -> {
                            AdditionalCardEntity.ArrivalRate(
                                storyName = storyName,
                                earnDate = earnDate,
                                endingRate = card.arrivalRate ?: 0.0,
                                imageUrl = imageUrl
                            )
                        }
                        EndingCardType.ENDING_COLLECT_RATE -> {
                            AdditionalCardEntity.EndingCollectRate(
                                storyName = storyName,
                                earnDate = earnDate,
                                endingCollectRate = card.endingCollectRate ?: 0.0,
                                imageUrl = imageUrl,
                                shareLink = cardLink
                            )
                        }
                        EndingCardType.CHOICE_COUNT -> {
                            AdditionalCardEntity.ChoiceCount(
                                storyName = storyName,
                                earnDate = earnDate,
                                choiceCount = card.choiceCount ?: 0,
                                imageUrl = imageUrl,
                                shareLink = cardLink
                            )
                        }
                        else -> null
                    }
                },
                hasNewPlayerReport = userHasEndingDto.hasNewPlayerReport,
                hasReport = userHasEndingDto.hasPlayerReport,
                chapterName = endingGql.name,
                userHasEndingId = userHasEndingDto.uheId,
            )
        } else {
            null
        }
    }
}
