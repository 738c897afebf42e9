package com.evnetra.welnezo.data.graphql.fragment

import j6.j_2

/**
 * Argument positions follow RESPONSE_FIELDS indices, and a null read throws NullPointerException.
 */
val storyIntroImageFileReader: (j_2) -> StoryDto.IntroImageFile = { reader ->
    StoryDto.IntroImageFile(
        reader.h(StoryDto.IntroImageFile.RESPONSE_FIELDS[0])!!,
        reader.h(StoryDto.IntroImageFile.RESPONSE_FIELDS[1])!!
    )
}
