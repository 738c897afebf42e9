package com.evnetra.welnezo.data.graphql.fragment

import j6.j_2

/**
 * The nested chapter result is forced non-null, so a null one throws NullPointerException.
 */
val storyLastPlayReader: (j_2) -> StoryDto.LastPlay = { reader ->
    StoryDto.LastPlay(reader.h(StoryDto.LastPlay.RESPONSE_FIELDS[0])!!,
        reader.d(StoryDto.LastPlay.RESPONSE_FIELDS[1], storyLastPlayCurrentPlayingChapterReader)!!
    )
}
