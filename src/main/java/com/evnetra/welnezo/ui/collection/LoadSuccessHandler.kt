/*
 * Converts a successful ending-collection load into view state. It first publishes the raw entity,
 * then builds the ending card list. Custom endings become unlocked cards and others become locked
 * ones. Both kinds get rate info gated by a remote config flag.
 */
package com.evnetra.welnezo.ui.collection

import app.mapper2.EndingCardMapper
import com.evnetra.welnezo.data.source.remote.RemoteConfigSource
import com.evnetra.welnezo.model.Ending
import com.evnetra.welnezo.usecase.entities.EndingCollectionEntity
import com.evnetra.welnezo.usecase.entities.EndingRateRangeLevel

internal class LoadSuccessHandler(
    private val viewModel: EndingCollectionViewModel
) : (EndingCollectionEntity) -> Unit {
    override fun invoke(entity: EndingCollectionEntity) {
        // Published before the finished check, so entity observers are updated even when the
        // ending list is emptied.
        viewModel._entityData.setValue(entity)

        // True일 경우에만 arrival_rate(rate_level) 열기
        val featureFlag = (viewModel.remoteDataHolder.remoteConfigService as RemoteConfigSource)
            .isFinalEndingArrivalInfoShown()

        // Ending cards appear only when the story is finished.
        if (entity.isFinished) {
            viewModel._endingsData.setValue(entity.list.map { ending ->
                if (ending.isCustom)
                    // The card takes the story id from the view model, not from the entity.
                    Ending.Unlock(
                        ending.imageUrl,
                        entity.storyTitle,
                        viewModel.storyId,
                        ending.endingId,
                        ending.endingName,
                        ending.endingDescription,
                        ending.createdAt,
                        0,
                        ending.shareKey,
                        showPercent = featureFlag && ending.rateLevel != EndingRateRangeLevel.NULL,
                        rateLevel = EndingCardMapper.toEndingRateLevel(ending.rateLevel),
                        arrivalRate = ending.arrivalRate,
                        isChallengeStory = entity.isChallengeStory
                    )
                else Ending.Lock(
                    ending.endingName,
                    ending.imageUrl,
                    showPercent = featureFlag && ending.rateLevel != EndingRateRangeLevel.NULL,
                    rateLevel = EndingCardMapper.toEndingRateLevel(ending.rateLevel),
                    arrivalRate = ending.arrivalRate
                )
            })
        } else {
            // For an unfinished story, observers receive an empty list, which clears any earlier
            // cards.
            viewModel._endingsData.setValue(listOf())
        }
    }
}
