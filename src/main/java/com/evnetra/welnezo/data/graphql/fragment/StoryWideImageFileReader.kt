package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * This has the same shape as the other image readers, and any null read throws.
 */
val storyWideImageFileReader: (ResponseReader) -> StoryDto.WideImageFile = { reader ->
    StoryDto.WideImageFile(
        reader.readString(StoryDto.WideImageFile.RESPONSE_FIELDS[0])!!,
        reader.readString(StoryDto.WideImageFile.RESPONSE_FIELDS[1])!!
    )
}
