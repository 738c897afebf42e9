package com.evnetra.welnezo.data.source.local

import ci.d_2
import com.evnetra.welnezo.data.dto.PlayingHistoryDto

class EmptyHistoryOnError : d_2<Throwable, PlayingHistoryDto> {
    companion object {
        val INSTANCE = EmptyHistoryOnError()
    }

    /**
     * Every error, of any type, becomes an empty history instead of propagating.
     */
    override fun apply(it: Throwable): PlayingHistoryDto = PlayingHistoryDto.empty()
}
