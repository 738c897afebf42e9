/*
 * Reads one list entry as a MainHomeQuery.GenreStory by passing that entry's object to
 * GenreStoryItemReader.
 */
package com.evnetra.welnezo.data

internal object GenreStoriesReader : (com.apollographql.apollo.api.internal.ResponseReader.ListItemReader) -> MainHomeQuery.GenreStory {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): MainHomeQuery.GenreStory = reader.readObject(GenreStoryItemReader)
}
