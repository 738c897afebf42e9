/*
 * Builds a reached-ending story from a string and a boolean read by descriptor position. Both are
 * asserted non-null, so a missing value throws NullPointerException.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object ReachedEndingStoryReader : (ResponseReader) -> ReachedEndingDto.Story {
    override fun invoke(reader: ResponseReader): ReachedEndingDto.Story {
        return ReachedEndingDto.Story(
            reader.readString(ReachedEndingDto.Story.responseFields[0])!!,
            reader.readBoolean(ReachedEndingDto.Story.responseFields[1])!!
        )
    }
}
