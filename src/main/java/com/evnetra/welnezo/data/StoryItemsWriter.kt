/*
 * Writes a list of StoryItem through an Apollo list writer, wrapping each item in a StoryInput.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseWriter
import marshaller.StoryInput

class StoryItemsWriter : (List<StoryItem>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(items: List<StoryItem>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list is treated as empty, so nothing is written.
        items.orEmpty().forEach { listItemWriter.writeObject(StoryInput(it)) }

    }

    companion object {
        val instance = StoryItemsWriter()
    }
}
