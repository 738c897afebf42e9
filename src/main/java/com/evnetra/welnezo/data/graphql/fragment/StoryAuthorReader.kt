package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only the first field is forced non-null; the second may stay null.
 */
val storyAuthorReader: (ResponseReader) -> StoryDto.Author = { reader ->
    StoryDto.Author(
        reader.readString(StoryDto.Author.RESPONSE_FIELDS[0])!!,
        reader.readString(StoryDto.Author.RESPONSE_FIELDS[1])
    )
}
