package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps EndingDto.fromReader(reader) so it can be passed where a reader function is expected.
 */
object ReachedEndingEndingDtoReader : (ResponseReader) -> EndingDto {
    override fun invoke(reader: ResponseReader): EndingDto {
        return EndingDto.fromReader(reader)
    }
}
