/*
 * Reads a StoryFragment.PreviewImageFile from two string fields, and a null in either throws
 * NullPointerException through the !! assertions.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

val storyPreviewImageFileReader: (ResponseReader) -> StoryFragment.PreviewImageFile = { reader ->
    StoryFragment.PreviewImageFile(
        reader.readString(StoryFragment.PreviewImageFile.RESPONSE_FIELDS[0])!!,
        reader.readString(StoryFragment.PreviewImageFile.RESPONSE_FIELDS[1])!!
    )
}
