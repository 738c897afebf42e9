/*
 * Turns an item key and result key pair into a tracking-event request for the story, chapter and
 * item, whose response is mapped by ChoiceResultMapper with the same keys.
 */
package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.core.Observable
import usecases.ItemUpdateParams

class ChoiceSubmitMapper(
    private val args: ItemUpdateParams.Param,
    private val useCase: ObservableFlatMapUseCaseImpl
) : Function<Pair<String, String>, Observable<*>> {
    override fun apply(source: Pair<String, String>): Observable<*> {
        // The first element is the item key and the second the result key; only the result key
        // goes into the tracking event.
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
