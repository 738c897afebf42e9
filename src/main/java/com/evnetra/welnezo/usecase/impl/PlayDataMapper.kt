/*
 * Applies an item operation to the current play data, saves the new play data, and pairs the
 * item's previous value with the chapter title.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.PlayData
import io.reactivex.rxjava3.functions.Function
import usecases.ItemUpdateParams

class PlayDataMapper(
    private val args: ItemUpdateParams.Param,
    private val useCase: ObservableFlatMapUseCaseImpl
) : Function<PlayData, Pair<String, String>> {
    override fun apply(source: PlayData): Pair<String, String> {
        // A missing item counts as "0"; any other value is kept as its string form.
        val oldValue = (source.items[args.itemName] ?: "0").toString()
        val playDataFactory = useCase.playDataFactory

        val newPlayData = playDataFactory.applyItemOp(
            key = args.itemName,
            op = args.op,
            value = args.value,
            origin = source
        )

        val newChapterTitle =
            useCase.apiService.run {
                // Saving runs before the title is read, and both service calls run inside this
                // mapper.
                savePlayData(args.storyId, args.chapterId, newPlayData)
                getChapterTitle(args.storyId, args.chapterId)
            }

        return oldValue to newChapterTitle
    }
}
