package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryHorizontalCoverDto

/**
 * Wraps the StoryHorizontalCoverDto constructor as a function for readFragment callbacks.
 */
object StoryHorizontalCoverDtoReader: Function1<ResponseReader, StoryHorizontalCoverDto> {
    override fun invoke(reader: ResponseReader): StoryHorizontalCoverDto = StoryHorizontalCoverDto(reader)
}
