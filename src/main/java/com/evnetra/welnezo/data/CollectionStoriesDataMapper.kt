/*
 * Builds CollectionStoriesData from a response reader and hands each list element to
 * StoryItemListMapper, which reads it as a nested StoryItem.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

class CollectionStoriesDataMapper : (ResponseReader) -> CollectionStoriesData {
    /**
     * A null nullTitle, a null stories list or any null element throws at the !! casts, and an
     * empty list stays empty.
     */
    override operator fun invoke(reader: ResponseReader): CollectionStoriesData = CollectionStoriesData(
        nullTitle = reader.readString(CollectionStoriesData.RESPONSE_FIELDS[0])!!,
        stories = reader.readList(CollectionStoriesData.RESPONSE_FIELDS[1], StoryItemListMapper.instance)!!
            .map { it!! }
    )

    companion object {
        val instance = CollectionStoriesDataMapper()
    }
}
