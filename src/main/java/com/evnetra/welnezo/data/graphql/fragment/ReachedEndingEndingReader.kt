/*
 * Builds one reached ending from a response object by reading a string and then an integer by
 * descriptor position. Both are required, so a null throws NullPointerException.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object ReachedEndingEndingReader : (ResponseReader) -> ReachedEndingDto.Ending {
    override fun invoke(reader: ResponseReader): ReachedEndingDto.Ending {
        return ReachedEndingDto.Ending(
            reader.readString(ReachedEndingDto.Ending.responseFields[0])!!,
            reader.readInt(ReachedEndingDto.Ending.responseFields[1])!!
        )
    }
}
