/*
 * Reads one element of the endings list by passing its nested object to ReachedEndingEndingReader.
 * ReachedEndingChapterReader uses it in its readList call.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object ReachedEndingEndingsReader : (ResponseReader.ListItemReader) -> ReachedEndingDto.Ending {
    override fun invoke(reader: ResponseReader.ListItemReader): ReachedEndingDto.Ending {
        return reader.readObject(ReachedEndingEndingReader)
    }
}
