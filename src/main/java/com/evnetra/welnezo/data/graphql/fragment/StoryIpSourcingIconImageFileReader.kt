package com.evnetra.welnezo.data.graphql.fragment

import j6.j_2

/**
 * Both icon fields are forced non-null, so a null read throws NullPointerException.
 */
val storyIpSourcingIconImageFileReader: (j_2) -> StoryDto.IconImageFile = { reader ->
    StoryDto.IconImageFile(
        reader.h(StoryDto.IconImageFile.RESPONSE_FIELDS[0])!!,
        reader.h(StoryDto.IconImageFile.RESPONSE_FIELDS[1])!!
    )
}
