/*
 * Reads one list entry as a MainHomeQuery.GenerationStory by passing that entry's object to
 * GenerationStoryItemReader.
 */
package com.evnetra.welnezo.data

internal object GenerationStoriesReader : (com.apollographql.apollo.api.internal.ResponseReader.ListItemReader) -> MainHomeQuery.GenerationStory {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): MainHomeQuery.GenerationStory = reader.readObject(GenerationStoryItemReader)
}
