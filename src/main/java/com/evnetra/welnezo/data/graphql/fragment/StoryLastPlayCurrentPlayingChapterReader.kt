/*
 * Reads a StoryFragment.CurrentPlayingChapter from a required string and a list of choices that
 * selectedChoicesReader parses one item at a time.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A null list, or a null item inside it, throws.
 */
val storyLastPlayCurrentPlayingChapterReader: (ResponseReader) -> StoryFragment.CurrentPlayingChapter = { reader ->
    StoryFragment.CurrentPlayingChapter(
        reader.readString(StoryFragment.CurrentPlayingChapter.RESPONSE_FIELDS[0])!!,
        reader.readList(StoryFragment.CurrentPlayingChapter.RESPONSE_FIELDS[1], selectedChoicesReader)!!.map { it!! }
    )
}
