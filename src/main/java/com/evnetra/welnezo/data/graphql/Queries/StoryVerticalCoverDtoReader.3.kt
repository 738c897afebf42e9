package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto

/**
 * Wraps the fragment's own parser so readFragment can take it as a function.
 */
internal object StoryVerticalCoverDtoReader : Function1<ResponseReader, StoryVerticalCoverDto> {
    override fun invoke(reader: ResponseReader): StoryVerticalCoverDto =
        StoryVerticalCoverDto.invoke(reader)
}
