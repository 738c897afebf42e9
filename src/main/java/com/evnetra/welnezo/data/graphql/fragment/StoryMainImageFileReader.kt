/*
 * Reads a StoryFragment.MainImageFile from two string fields, and a null in either throws
 * NullPointerException through the !! assertions.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

val storyMainImageFileReader: (ResponseReader) -> StoryFragment.MainImageFile = { reader ->
    StoryFragment.MainImageFile(
        reader.readString(StoryFragment.MainImageFile.RESPONSE_FIELDS[0])!!,
        reader.readString(StoryFragment.MainImageFile.RESPONSE_FIELDS[1])!!
    )
}
