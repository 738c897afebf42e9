package com.evnetra.welnezo.data.graphql.fragment

import j6.j_2

/**
 * Only the first field is forced non-null; the second may stay null.
 */
val storyAuthorReader: (j_2) -> StoryDto.Author = { reader ->
    StoryDto.Author(
        reader.h(StoryDto.Author.RESPONSE_FIELDS[0])!!,
        reader.h(StoryDto.Author.RESPONSE_FIELDS[1])
    )
}
