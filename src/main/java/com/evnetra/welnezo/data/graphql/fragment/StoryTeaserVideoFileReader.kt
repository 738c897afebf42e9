package com.evnetra.welnezo.data.graphql.fragment

import j6.j_2

/**
 * Argument positions must match RESPONSE_FIELDS order, and nulls throw NullPointerException.
 */
val storyTeaserVideoFileReader: (j_2) -> StoryDto.TeaserVideoFile = { reader ->
    StoryDto.TeaserVideoFile(
        reader.h(StoryDto.TeaserVideoFile.RESPONSE_FIELDS[0])!!,
        reader.h(StoryDto.TeaserVideoFile.RESPONSE_FIELDS[1])!!
    )
}
