package com.evnetra.welnezo.data.graphql.fragment

import j6.j_2

/**
 * This has the same shape as the other image readers, and any null read throws.
 */
val storyWideImageFileReader: (j_2) -> StoryDto.WideImageFile = { reader ->
    StoryDto.WideImageFile(
        reader.h(StoryDto.WideImageFile.RESPONSE_FIELDS[0])!!,
        reader.h(StoryDto.WideImageFile.RESPONSE_FIELDS[1])!!
    )
}
