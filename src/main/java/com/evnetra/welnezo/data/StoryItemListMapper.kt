/*
 * Adapts StoryItemMapper to list elements, so that each element of the stories list is read as one
 * nested StoryItem object.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

class StoryItemListMapper : (ResponseReader.ListItemReader) -> StoryItem {
    override operator fun invoke(reader: ResponseReader.ListItemReader): StoryItem =
            reader.readObject(StoryItemMapper.instance)

    companion object {
        val instance = StoryItemListMapper()
    }
}
