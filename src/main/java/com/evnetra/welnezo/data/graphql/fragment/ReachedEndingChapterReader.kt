/*
 * Builds a reached-ending chapter from its typename and endings list. Each list item goes through
 * ReachedEndingEndingsReader, and a null list or null item throws at !! instead of being skipped.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object ReachedEndingChapterReader : (ResponseReader) -> ReachedEndingDto.Chapter {
    override fun invoke(reader: ResponseReader): ReachedEndingDto.Chapter {
        return ReachedEndingDto.Chapter(
            reader.readString(ReachedEndingDto.Chapter.responseFields[0])!!,
            reader.readList(ReachedEndingDto.Chapter.responseFields[1], ReachedEndingEndingsReader)!!.map { it!! }
        )
    }
}
