package com.evnetra.welnezo.data.graphql.fragment

import j6.j_2

/**
 * The nested icon result is forced non-null, so its absence throws too.
 */
val storyIpSourcingReader: (j_2) -> StoryDto.IpSourcing = { reader ->

    StoryDto.IpSourcing(
        reader.h(StoryDto.IpSourcing.RESPONSE_FIELDS[0])!!,
        reader.d(
            StoryDto.IpSourcing.RESPONSE_FIELDS[1],
            storyIpSourcingIconImageFileReader
        )!!
    )
}
