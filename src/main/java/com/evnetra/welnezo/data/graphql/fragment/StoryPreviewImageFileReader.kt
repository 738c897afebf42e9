package com.evnetra.welnezo.data.graphql.fragment

import j6.j_2

/**
 * A null from either read throws NullPointerException rather than giving a partial object.
 */
val storyPreviewImageFileReader: (j_2) -> StoryDto.PreviewImageFile = { reader ->
    StoryDto.PreviewImageFile(
        reader.h(StoryDto.PreviewImageFile.RESPONSE_FIELDS[0])!!,
        reader.h(StoryDto.PreviewImageFile.RESPONSE_FIELDS[1])!!
    )
}
