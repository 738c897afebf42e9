package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The nested chapter result is forced non-null, so a null one throws NullPointerException.
 */
val storyLastPlayReader: (ResponseReader) -> StoryDto.LastPlay = { reader ->
    StoryDto.LastPlay(reader.readString(StoryDto.LastPlay.RESPONSE_FIELDS[0])!!,
        reader.readCustomType(StoryDto.LastPlay.RESPONSE_FIELDS[1], storyLastPlayCurrentPlayingChapterReader)!!
    )
}
