/*
 * Reads a StoryFragment.WideImageFile from two string fields, and a null in either throws
 * NullPointerException through the !! assertions.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

val storyWideImageFileReader: (ResponseReader) -> StoryFragment.WideImageFile = { reader ->
    StoryFragment.WideImageFile(
        reader.readString(StoryFragment.WideImageFile.RESPONSE_FIELDS[0])!!,
        reader.readString(StoryFragment.WideImageFile.RESPONSE_FIELDS[1])!!
    )
}
