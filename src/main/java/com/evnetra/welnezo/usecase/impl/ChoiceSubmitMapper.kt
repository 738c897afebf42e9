package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import reactive.ApiSingle
import usecases.ItemUpdateParams

class ChoiceSubmitMapper(
    private val args: ItemUpdateParams.Param,
    private val useCase: ObservableFlatMapUseCaseImpl
) : Function<Pair<String, String>, ApiSingle<*>> {
    override fun apply(source: Pair<String, String>): ApiSingle<*> {
        // The first value is the item key and the second the result key; only the result key goes
        // to tracking.
        val (itemKey, resultKey) = source

        return ObservableMap(
            useCase.apiService.sendTrackingEvent(
                args.storyId,
                args.chapterId,
                args.itemName,
                resultKey
            ),
            ChoiceResultMapper(
                useCase,
                args,
                itemKey,
                resultKey
            )
        )
    }
}
