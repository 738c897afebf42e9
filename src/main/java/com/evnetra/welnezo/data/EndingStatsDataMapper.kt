/*
 * Reads EndingStatsData by taking its __typename, then the endingStatsDto fragment, which
 * EndingStatsDtoMapper builds from the same reader and which is wrapped in
 * EndingStatsData.Fragments.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

class EndingStatsDataMapper : (ResponseReader) -> EndingStatsData {
    /**
     * A null __typename or a null fragment throws at the !! casts.
     */
    override operator fun invoke(reader: ResponseReader): EndingStatsData = EndingStatsData(
        __typename = reader.readString(EndingStatsData.RESPONSE_FIELDS[0])!!,
        fragments = EndingStatsData.Fragments(
                endingStatsDto = reader.readFragment(
                        EndingStatsData.Fragments.RESPONSE_FIELDS[0],
                        EndingStatsDtoMapper.instance
                )!!
        )
    )

    companion object {
        val instance = EndingStatsDataMapper()
    }
}
