/*
 * Reads a StoryFragment.IconImageFile from two string fields, and a null in either throws
 * NullPointerException through the !! assertions.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

val storyIpSourcingIconImageFileReader: (ResponseReader) -> StoryFragment.IconImageFile = { reader ->
    StoryFragment.IconImageFile(
        reader.readString(StoryFragment.IconImageFile.RESPONSE_FIELDS[0])!!,
        reader.readString(StoryFragment.IconImageFile.RESPONSE_FIELDS[1])!!
    )
}
