/*
 * Turns each played-ending DTO emitted by the use case's API service into a PlayedEndingEntity for
 * the given user, ending the flow with NoEndingFound if the DTO is null or cannot be mapped.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.usecase.entities.CollectionEndingEntity
import com.evnetra.welnezo.usecase.entities.PlayedEndingEntity
import app.request2.EndingQuery
import app.graphql.adapter2.UserInfoDto
import com.evnetra.welnezo.data.dto.PlayedEndingDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun playedEndingFlow(
    useCase: GetFinalEndingUseCaseImpl,
    args: EndingQuery.Param,
    userInfo: UserInfoDto,
): Flow<PlayedEndingEntity> {

    @Suppress("UNCHECKED_CAST")
    return (useCase.apiService.getPlayedEnding(args.storyId, args.endingId) as Flow<PlayedEndingDto?>)
        .map { stateEnding ->
            checkNotNull(stateEnding) { throw WelneZoException.NoEndingFound() }

            val endingAdditionalCard =
                ArrayList(stateEnding.additionalCards.map { it.endingAdditionalCard })

            // A null mapper result is treated like a missing DTO.
            val playedEnding: CollectionEndingEntity.DetailEndingEntity =
                useCase.dataMapper.toDetailEnding(
                    stateEnding.endingDto,
                    stateEnding.userHasEndingDto,
                    userInfo.name.orEmpty(),
                    endingAdditionalCard
                ) ?: throw WelneZoException.NoEndingFound()


            return@map PlayedEndingEntity(
                storyId = stateEnding.storyId,
                ending = playedEnding,
                userId = userInfo.userId,
            )
        }

}
