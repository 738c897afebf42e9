/*
 * Reads a StoryFragment.TeaserVideoFile from two string fields, and a null in either throws
 * NullPointerException through the !! assertions.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

val storyTeaserVideoFileReader: (ResponseReader) -> StoryFragment.TeaserVideoFile = { reader ->
    StoryFragment.TeaserVideoFile(
        reader.readString(StoryFragment.TeaserVideoFile.RESPONSE_FIELDS[0])!!,
        reader.readString(StoryFragment.TeaserVideoFile.RESPONSE_FIELDS[1])!!
    )
}
