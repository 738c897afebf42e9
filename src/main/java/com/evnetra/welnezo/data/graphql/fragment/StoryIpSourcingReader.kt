/*
 * Reads a StoryFragment.IpSourcing from a required string and a required nested object that
 * storyIpSourcingIconImageFileReader parses.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A null in either field throws.
 */
val storyIpSourcingReader: (ResponseReader) -> StoryFragment.IpSourcing = { reader ->

    StoryFragment.IpSourcing(
        reader.readString(StoryFragment.IpSourcing.RESPONSE_FIELDS[0])!!,
        reader.readObject(
            StoryFragment.IpSourcing.RESPONSE_FIELDS[1],
            storyIpSourcingIconImageFileReader
        )!!
    )
}
