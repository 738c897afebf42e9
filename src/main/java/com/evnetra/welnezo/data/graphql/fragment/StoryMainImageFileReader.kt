package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reordering RESPONSE_FIELDS would mismatch the constructor arguments, which are both forced
 * non-null.
 */
val storyMainImageFileReader: (ResponseReader) -> StoryDto.MainImageFile = { reader ->
    StoryDto.MainImageFile(
        reader.readString(StoryDto.MainImageFile.RESPONSE_FIELDS[0])!!,
        reader.readString(StoryDto.MainImageFile.RESPONSE_FIELDS[1])!!
    )
}
