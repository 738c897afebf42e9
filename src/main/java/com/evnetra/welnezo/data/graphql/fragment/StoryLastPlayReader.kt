/*
 * Reads a StoryFragment.LastPlay from a required string and a required nested object that
 * storyLastPlayCurrentPlayingChapterReader parses, and a null in either throws.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

val storyLastPlayReader: (ResponseReader) -> StoryFragment.LastPlay = { reader ->
    StoryFragment.LastPlay(reader.readString(StoryFragment.LastPlay.RESPONSE_FIELDS[0])!!,
        reader.readObject(StoryFragment.LastPlay.RESPONSE_FIELDS[1], storyLastPlayCurrentPlayingChapterReader)!!
    )
}
