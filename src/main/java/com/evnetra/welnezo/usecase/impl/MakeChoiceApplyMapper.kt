/*
 * Submits a story update for a choice the player made. The request supplies the story, chapter,
 * choice name, index, achievement, statistics flag and user input. The MakeChoicePlayData supplies
 * props, items, choice texts and choice values.
 */
package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.functions.Function
import app.request2.StepParams

class MakeChoiceApplyMapper(
    private val request: StepParams.Param,
    private val holder: MakeChoicePlayDataUseCaseImpl
) : Function<MakeChoicePlayDataUseCaseImpl.MakeChoicePlayData, AppendixCollectionDto?> {
    override fun apply(source: MakeChoicePlayDataUseCaseImpl.MakeChoicePlayData): AppendixCollectionDto {
        // An achievement becomes a triple of its event and two params; with no user input, both
        // text fields are sent as null.
        return holder.apiService.submitStoryUpdate(
            storyId = request.storyId,
            chapterId = request.chapterId,
            choiceName = request.choiceName,
            index = request.index,
            props = source.playData.props,
            choiceTexts = source.choiceTexts,
            items = source.playData.items,
            choiceValues = source.choiceValues,
            achievement = request.achievement?.let { Triple(it.event, it.param1, it.param2) },
            showStatistics = request.showStatistics,
            user_UserInputTexts = request.userInputTexts?.first,
            user_Keywords = request.userInputTexts?.second,
        )
    }
}
