package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Both icon fields are forced non-null, so a null read throws NullPointerException.
 */
val storyIpSourcingIconImageFileReader: (ResponseReader) -> StoryDto.IconImageFile = { reader ->
    StoryDto.IconImageFile(
        reader.readString(StoryDto.IconImageFile.RESPONSE_FIELDS[0])!!,
        reader.readString(StoryDto.IconImageFile.RESPONSE_FIELDS[1])!!
    )
}
