/*
 * Turns a MakeChoice mutation response into a MakeChoiceResultDto by merging the mutation's result
 * with the chapter data cached for chapterId. The caller's extraParams pass straight through as
 * preItems, while the player's names, other names and play data come from the cache rather than
 * the response.
 */
package com.evnetra.welnezo.data.source.remote

import com.evnetra.welnezo.data.dto.MakeChoiceResultDto
import com.evnetra.welnezo.data.dto.PlayChapterInfoDto
import app.graphql.operation.MakeChoiceMutation

class MakeChoiceResultMapper(
    private val apiService: ApiServiceImpl,
    private val chapterId: Int,
    private val extraParams: Map<String, Any>
) : io.reactivex.rxjava3.functions.Function<com.apollographql.apollo3.api.ApolloResponse<*>, MakeChoiceResultDto> {
    override fun apply(response: com.apollographql.apollo3.api.ApolloResponse<*>): MakeChoiceResultDto {
        apiService.cache.let {
            // The DTO's name pair, otherNames and playData come only from this cached chapter
            // entry.
            val playData: PlayChapterInfoDto =
                it.getChapterDto(chapterId)
            // The cast throws if data is null or not MakeChoiceData; a null choiceResult or
            // userSelectedChoice just yields a null field.
            return (response.data as MakeChoiceMutation.MakeChoiceData).makeChoice.let {
                MakeChoiceResultDto(
                    items = it.storyItems,
                    preItems = extraParams,
                    achievement = it.achievement,
                    choiceId = it.choiceId,
                    choiceResult = it.choiceResult?.choiceDto,
                    selectedChoice = it.userSelectedChoice?.selectedChoice,
                    name = Pair(playData.firstName, playData.lastName),
                    otherNames = playData.otherNames,
                    playData = playData.playData
                )
            }
        }
    }
}
