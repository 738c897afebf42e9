package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The nested icon result is forced non-null, so its absence throws too.
 */
val storyIpSourcingReader: (ResponseReader) -> StoryDto.IpSourcing = { reader ->

    StoryDto.IpSourcing(
        reader.readString(StoryDto.IpSourcing.RESPONSE_FIELDS[0])!!,
        reader.readCustomType(
            StoryDto.IpSourcing.RESPONSE_FIELDS[1],
            storyIpSourcingIconImageFileReader
        )!!
    )
}
