package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Argument positions must match RESPONSE_FIELDS order, and nulls throw NullPointerException.
 */
val storyTeaserVideoFileReader: (ResponseReader) -> StoryDto.TeaserVideoFile = { reader ->
    StoryDto.TeaserVideoFile(
        reader.readString(StoryDto.TeaserVideoFile.RESPONSE_FIELDS[0])!!,
        reader.readString(StoryDto.TeaserVideoFile.RESPONSE_FIELDS[1])!!
    )
}
