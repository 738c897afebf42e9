package com.evnetra.welnezo.data.graphql.fragment

import j6.j_2

/**
 * Reordering RESPONSE_FIELDS would mismatch the constructor arguments, which are both forced
 * non-null.
 */
val storyMainImageFileReader: (j_2) -> StoryDto.MainImageFile = { reader ->
    StoryDto.MainImageFile(
        reader.h(StoryDto.MainImageFile.RESPONSE_FIELDS[0])!!,
        reader.h(StoryDto.MainImageFile.RESPONSE_FIELDS[1])!!
    )
}
