package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto

/**
 * Adapts the constructor that takes a ResponseReader to fit readFragment's lambda.
 */
object StoryVerticalCoverDtoReader: Function1<ResponseReader, StoryVerticalCoverDto> {
    override fun invoke(reader: ResponseReader): StoryVerticalCoverDto = StoryVerticalCoverDto(reader)
}
