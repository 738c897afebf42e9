/*
 * Maps each play data to a MakeChoicePlayData. The choice in args is applied through choiceApplier
 * and the items in args through itemUpdater. The outcome is passed to savePlayData and placed in
 * the result.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.usecase.impl.MakeChoicePlayDataUseCaseImpl.MakeChoicePlayData
import io.reactivex.rxjava3.functions.Function
import app.request2.StepParams

class ChoicePlayDataMapper(
    val args: StepParams.Param, val useCase: MakeChoicePlayDataUseCaseImpl
) : Function<PlayData, Any> {
    override fun apply(pd: PlayData): Any {
        return with(useCase) {
            val choicesItems = choiceApplier.applyChoice(args, pd)
            val prevItems = choicesItems.items
            val updatedPD = itemUpdater.applyItemOps(args.items, choicesItems)
            apiService.savePlayData(args.storyId, args.chapterId, updatedPD)
            // The item names and the previous item map are filled only when args has items;
            // otherwise both are null.
            if (args.items != null) {
                MakeChoicePlayData(updatedPD,
                    args.items.map { it.name },
                    prevItems)
            } else {
                MakeChoicePlayData(updatedPD, null, null)
            }
        }
    }
}
