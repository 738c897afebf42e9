/*
 * Turns an ending-collection response into the collection screen's entity. It holds the count of
 * final endings, the count the player owns, the finished flag, whether the story is in the UGC
 * section, and one summary per ending. Owned endings show the player's custom name, description,
 * image and date. The other endings show a teaser name built from the collection description,
 * filled in with the player's names and the current play-data props and items, plus a preview
 * image.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.app.core.utils.fillTemplate
import com.evnetra.welnezo.data.dto.EndingCollectionDto
import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.usecase.entities.CollectionEndingEntity.SummaryEndingEntity
import com.evnetra.welnezo.usecase.entities.EndingCollectionEntity
import io.reactivex.rxjava3.functions.Function

/**
 * name, nameMap and playData only feed the template filling for endings the player does not hold.
 */
internal class EndingCollectionEntityMapper(
    val owner: FetchPlayDataUseCaseImpl,
    val name: Pair<String, String>,
    val nameMap: Map<String, Pair<String, String>>,
    val playData: PlayData,
) : Function<EndingCollectionDto, EndingCollectionEntity> {
    override fun apply(dto: EndingCollectionDto): EndingCollectionEntity {
        dto.run {
            with(owner.entityMapper) {
                with(repository) {
                    // Only final endings are counted: with three final endings, one of which has a
                    // user record, totalCount is 3 and userHasCount is 1; a missing ending list
                    // gives 0 for both and an empty list.
                    return EndingCollectionEntity(
                        storyTitle = dto.storyName,
                        totalCount = dto.endingInfoDto?.endingInfo?.endings?.count { it.ending.endingDto.isFinal } ?: 0,
                        userHasCount = dto.endingInfoDto?.endingInfo?.endings?.count { it.userHasEnding?.userHasEndingDto != null && it.ending.endingDto.isFinal } ?: 0,
                        isFinished = dto.isFinished,
                        list = dto.endingInfoDto?.endingInfo?.endings.orEmpty().map {
                            // rateLevel and arrivalRate are copied in both branches, so locked
                            // endings still show how rare they are.
                            val ending = it.ending.endingDto
                            val userHasEnding = it.userHasEnding?.userHasEndingDto
                            // An ending is treated as held only when the user record exists and
                            // names the same ending id; otherwise every display field comes from
                            // the public ending data.
                            if (userHasEnding != null && ending.endingId == userHasEnding.endingId) {
                                // 보유 중인 엔딩
                                SummaryEndingEntity(
                                    storyName = ending.story.name,
                                    endingName = userHasEnding.customName ?: "",
                                    endingDescription = userHasEnding.customDescription ?: "",
                                    endingId = userHasEnding.endingId,
                                    imageUrl = ending.imageFile?.link ?: "",
                                    createdAt = toDateString(userHasEnding.updatedAt),
                                    isCustom = true,
                                    shareKey = ending.shareKey,
                                    rateLevel = toRateRangeLevel(ending.rateLevel),
                                    arrivalRate = ending.arrivalRate,
                                    endingRawName = ending.name
                                )
                            } else {
                                // 보유 중이 아닌 엔딩
                                SummaryEndingEntity(
                                    storyName = ending.story.name,
                                    endingName = ending.collectionDescription.let {
                                        // The player's name and name map, plus the play data's
                                        // props and items, are substituted into the description; a
                                        // null result becomes an empty name.
                                        it.fillTemplate(
                                            name,
                                            nameMap,
                                            playData.props,
                                            playData.items
                                        )
                                    }.orEmpty(),
                                    endingDescription = "",
                                    endingId = ending.endingId,
                                    imageUrl = ending.previewImageFile?.link ?: "",
                                    createdAt = "",
                                    isCustom = false,
                                    shareKey = "",
                                    rateLevel = toRateRangeLevel(ending.rateLevel),
                                    arrivalRate = ending.arrivalRate,
                                    endingRawName = ending.name
                                )
                            }
                        },
                        isChallengeStory = dto.sectionType == STORY_SECTION_TYPE.UGC
                    )
                }
            }
        }
    }
}
