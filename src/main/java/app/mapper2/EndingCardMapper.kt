/*
 * Turns a custom ending's detail entity into FinalEndingCards: a card list headed by a summary
 * card, followed by the entity's additional cards converted kind by kind into model cards. Ids and
 * flags are copied straight from the entity, while storyId, userId and storyType come from the
 * caller. An entity that is not custom produces no result. The companion's toEndingRateLevel
 * separately translates the use-case rate range enum into the model's rate level and folds null
 * into a NULL level.
 */
package app.mapper2

import com.evnetra.welnezo.model.EndingCard
import com.evnetra.welnezo.model.EndingRateLevel
import com.evnetra.welnezo.model.FinalEndingCards
import com.evnetra.welnezo.usecase.entities.AdditionalCardEntity
import com.evnetra.welnezo.usecase.entities.CollectionEndingEntity
import com.evnetra.welnezo.usecase.entities.EndingRateRangeLevel

class EndingCardMapper {

    /**
     * Returns null whenever isCustom is false, so callers must handle a missing result. storyId,
     * userId and storyType are not read from the entity; they are copied into the result as given.
     */
    fun toFinalEndingCards(
        collectionEndingEntity: CollectionEndingEntity.DetailEndingEntity,
        storyId: Int,
        userId: Int,
        storyType: String,
    ): FinalEndingCards? {
        return if (collectionEndingEntity.isCustom) { //커스텀 엔딩은 엔딩 요약 카드 + 추가 카드를 받아와 같이 FinalEndingCards 에 담아서 보내준다.
            // The summary card repeats the entity's story name, date, arrival rate, image, ending
            // name, description and rate level. rateLevel is passed through as it is and does not
            // go through toEndingRateLevel.
            val summaryCard = with(collectionEndingEntity) {
                EndingCard.Summary(
                    storyName = storyName,
                    createdAt = createdAt,
                    arrivalRate = arrivalRate,
                    imageUrl = imageUrl,
                    endingName = endingName,
                    endingDescription = endingDescription,
                    rateLevel = rateLevel,
                )
            }
            // A null additionalCards gives an empty list. Each of the three card kinds keeps its
            // original position.
            val additionalCards =
                collectionEndingEntity.additionalCards?.map { additionalCard ->
                    return@map when (additionalCard) {
                        is AdditionalCardEntity.ArrivalRate -> EndingCard.ArrivalRate(
                            storyName = additionalCard.storyName,
                            createdAt = additionalCard.createdAt,
                            characterImageFileLink = additionalCard.characterImageFileLink,
                            arrivalRate = additionalCard.arrivalRate,
                        )

                        is AdditionalCardEntity.ChoiceCount -> EndingCard.ChoiceCount(
                            storyName = additionalCard.storyName,
                            createdAt = additionalCard.createdAt,
                            characterImageFileLink = additionalCard.characterImageFileLink,
                            choiceCount = additionalCard.choiceCount,
                            userName = additionalCard.userName,
                        )

                        is AdditionalCardEntity.EndingCollectRate -> EndingCard.EndingCollectRate(
                            storyName = additionalCard.storyName,
                            createdAt = additionalCard.createdAt,
                            characterImageFileLink = additionalCard.characterImageFileLink,
                            endingCollectRate = additionalCard.endingCollectRate,
                            userName = additionalCard.userName,
                        )
                    }
                }?.toMutableList() ?: mutableListOf()
            // apply changes the newly built list in place and returns it, putting the summary at
            // index 0 ahead of the additional cards. With two additional cards the result is
            // [summary, card1, card2]. The insert needs a mutable list, which is why the mapped
            // result goes through toMutableList.
            val endingCards = additionalCards.apply { add(0, summaryCard) }

            // The cards' arrivalRate and the summary's arrivalRate both come from arrivalRate, so the
            // two always match.
            FinalEndingCards(
                storyId = storyId,
                endingId = collectionEndingEntity.endingId,
                userId = userId,
                endingName = collectionEndingEntity.endingName,
                endingShareKey = collectionEndingEntity.shareKey,
                arrivalRate = collectionEndingEntity.arrivalRate,
                endingCards = endingCards,
                hasNewPlayerReport = collectionEndingEntity.hasNewPlayerReport,
                hasPlayerReport = collectionEndingEntity.hasPlayerReport,
                userHasEndingId = collectionEndingEntity.userHasEndingId,
                endingRawName = collectionEndingEntity.endingRawName,
                storyType = storyType
            )

        } else {
            null
        }
    }

    companion object {

        /**
         * Each of the five named range levels maps to the model level of the same name. Null, or
         * any constant not listed, falls to the else branch and yields EndingRateLevel.NULL.
         */
        fun toEndingRateLevel(level: EndingRateRangeLevel?): EndingRateLevel {
            return when (level) {
                EndingRateRangeLevel.NORMAL -> EndingRateLevel.NORMAL
                EndingRateRangeLevel.RARITY -> EndingRateLevel.RARITY
                EndingRateRangeLevel.VERY_RARITY -> EndingRateLevel.VERY_RARITY
                EndingRateRangeLevel.MINORITY -> EndingRateLevel.MINORITY
                EndingRateRangeLevel.UNKNOWN -> EndingRateLevel.UNKNOWN
                else -> EndingRateLevel.NULL
            }
        }
    }
}
