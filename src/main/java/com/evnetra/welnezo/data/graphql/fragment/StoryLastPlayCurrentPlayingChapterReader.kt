package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A null list, or any null element in it, throws NullPointerException.
 */
val storyLastPlayCurrentPlayingChapterReader: (ResponseReader) -> StoryDto.CurrentPlayingChapter = { reader ->
    StoryDto.CurrentPlayingChapter(
        reader.readString(StoryDto.CurrentPlayingChapter.RESPONSE_FIELDS[0])!!,
        reader.readInt(StoryDto.CurrentPlayingChapter.RESPONSE_FIELDS[1], selectedChoicesReader)!!.map { it!! }
    )
}
