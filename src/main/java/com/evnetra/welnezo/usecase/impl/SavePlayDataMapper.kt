/*
 * Applies one prop change from args to fetched play data and saves the result for the story and
 * chapter, as an RxJava Function yielding Unit.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.PlayData
import io.reactivex.rxjava3.functions.Function
import usecases.SavePlayDataParams

class SavePlayDataMapper(
    private val owner: ChapterListUseCaseImpl,
    private val args: SavePlayDataParams.Param,
) : Function<PlayData, Unit> {
    override fun apply(playData: PlayData) {
        val choiceApplyPlayData = owner.choiceApplier.applyProp(
            propName = args.name,
            propValue = args.value,
            propOp = args.type,
            playData = playData
        )
        // The play data returned by applyProp is saved, not the input.
        owner.apiService.savePlayData(
            storyId = args.storyId,
            chapterId = args.chapterId,
            playData = choiceApplyPlayData
        )
    }
}
