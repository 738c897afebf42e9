/*
 * Maps any error to an empty playing history, matching RxJava's onErrorReturn, so a failed lookup
 * yields a value.
 */
package com.evnetra.welnezo.data.source.local

import io.reactivex.rxjava3.functions.Function
import com.evnetra.welnezo.data.dto.PlayingHistoryDto

class EmptyHistoryOnError : Function<Throwable, PlayingHistoryDto> {
    companion object {
        val INSTANCE = EmptyHistoryOnError()
    }

    override fun apply(it: Throwable): PlayingHistoryDto = PlayingHistoryDto.empty()
}
