/*
 * Reads one list entry as a MainHomeQuery.StoryItem by passing that entry's object to
 * FavoriteStoryItemReader.
 */
package com.evnetra.welnezo.data

internal object FavoriteStoriesReader : (com.apollographql.apollo.api.internal.ResponseReader.ListItemReader) -> MainHomeQuery.StoryItem {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): MainHomeQuery.StoryItem = reader.readObject(FavoriteStoryItemReader)
}
