package com.evnetra.welnezo.data.graphql.fragment

import j6.j_2

/**
 * A null list, or any null element in it, throws NullPointerException.
 */
val storyLastPlayCurrentPlayingChapterReader: (j_2) -> StoryDto.CurrentPlayingChapter = { reader ->
    StoryDto.CurrentPlayingChapter(
        reader.h(StoryDto.CurrentPlayingChapter.RESPONSE_FIELDS[0])!!,
        reader.a(StoryDto.CurrentPlayingChapter.RESPONSE_FIELDS[1], selectedChoicesReader)!!.map { it!! }
    )
}
