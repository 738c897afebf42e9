/*
 * Wraps EndingStatsDto.invoke as a reusable function object so that EndingStatsDataMapper can pass
 * it to readFragment.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.EndingStatsDto

class EndingStatsDtoMapper : (ResponseReader) -> EndingStatsDto {
    override operator fun invoke(reader: ResponseReader): EndingStatsDto = EndingStatsDto.invoke(reader)

    companion object {
        val instance = EndingStatsDtoMapper()
    }
}
