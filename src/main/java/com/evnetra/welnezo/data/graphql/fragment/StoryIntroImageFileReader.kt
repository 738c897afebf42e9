/*
 * Reads a StoryFragment.IntroImageFile from two string fields, and a null in either throws
 * NullPointerException through the !! assertions.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

val storyIntroImageFileReader: (ResponseReader) -> StoryFragment.IntroImageFile = { reader ->
    StoryFragment.IntroImageFile(
        reader.readString(StoryFragment.IntroImageFile.RESPONSE_FIELDS[0])!!,
        reader.readString(StoryFragment.IntroImageFile.RESPONSE_FIELDS[1])!!
    )
}
