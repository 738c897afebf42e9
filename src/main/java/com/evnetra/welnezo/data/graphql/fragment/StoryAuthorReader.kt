/*
 * Reads a StoryFragment.Author: the first string is required and throws if null, while the second
 * may stay null.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

val storyAuthorReader: (ResponseReader) -> StoryFragment.Author = { reader ->
    StoryFragment.Author(
        reader.readString(StoryFragment.Author.RESPONSE_FIELDS[0])!!,
        reader.readString(StoryFragment.Author.RESPONSE_FIELDS[1])
    )
}
