package com.evnetra.welnezo.usecase.impl

import com.evnetra.app.core.utils.fillTemplate
import com.evnetra.welnezo.data.dto.EndingCollectionDto
import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.usecase.entities.CollectionEndingEntity.SummaryEndingEntity
import com.evnetra.welnezo.usecase.entities.EndingCollectionEntity
import io.reactivex.rxjava3.functions.Function

/**
 * name, nameMap and playData fill the templates in descriptions of endings the user has not
 * collected.
 */
internal class EndingCollectionMapper2(
    val owner: FetchPlayDataUseCaseImpl,
    val name: Pair<String, String>,
    val nameMap: Map<String, Pair<String, String>>,
    val playData: PlayData,
) : Function<EndingCollectionDto, EndingCollectionEntity> {
    override fun apply(dto: EndingCollectionDto): EndingCollectionEntity {
        dto.run {
            with(owner.entityMapper) {
                with(rateRepository) {
                    return EndingCollectionEntity(
                        storyName = dto.storyName,
                        numOfEnding = dto.endingInfoDto?.endingInfo?.endings?.count { it.ending.ending.isFinal } ?: 0,
                        numOfCollectedEnding = dto.endingInfoDto?.endingInfo?.endings?.count { it.userHasEnding?.userHasEndingDto != null && it.ending.ending.isFinal } ?: 0,
                        isFinished = dto.isFinished,
                        endings = dto.endingInfoDto?.endingInfo?.endings.orEmpty().map {
                            val ending = it.ending.ending
                            val userHasEnding = it.userHasEnding?.userHasEndingDto
                            // An ending counts as owned only when the held record has the same
                            // endingId. Otherwise the not-owned form is used even if a record
                            // exists.
                            if (userHasEnding != null && ending.endingId == userHasEnding.endingId) {
                                // 보유 중인 엔딩
                                SummaryEndingEntity(
                                    artist = ending.story.authorName,
                                    name = userHasEnding.customName ?: "",
                                    description = userHasEnding.customDescription ?: "",
                                    endingId = userHasEnding.endingId,
                                    previewImage = ending.imageFile?.link ?: "",
                                    createdAt = toDisplayDate(userHasEnding.updatedAt),
                                    hasChanged = true,
                                    shareKey = ending.shareKey,
                                    rangeLevel = toRangeLevel(ending.rateLevel),
                                    arrivalRate = ending.arrivalRate,
                                    originalName = ending.name
                                )
                            } else {
                                // 보유 중이 아닌 엔딩
                                SummaryEndingEntity(
                                    artist = ending.story.authorName,
                                    name = ending.collectionDescription?.let {
                                        // The not-owned name is the collection description with
                                        // placeholders filled from the player's names and the
                                        // props and items in play data. If there is no
                                        // description, the name is an empty string.
                                        fillTemplate(it,
                                            name,
                                            nameMap,
                                            playData.props,
                                            playData.items
                                        )
                                    }.orEmpty(),
                                    description = "",
                                    endingId = ending.endingId,
                                    previewImage = ending.previewImageFile?.link ?: "",
                                    createdAt = "",
                                    hasChanged = false,
                                    shareKey = "",
                                    rangeLevel = toRangeLevel(ending.rateLevel),
                                    arrivalRate = ending.arrivalRate,
                                    originalName = ending.name
                                )
                            }
                        },
                        isUgc = dto.sectionType == STORY_SECTION_TYPE.UGC
                    )
                }
            }
        }
    }
}
