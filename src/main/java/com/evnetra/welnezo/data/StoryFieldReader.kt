/*
 * Reads one story list item as an object, delegating its fields to StoryReader.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

internal object StoryFieldReader : (ResponseReader.ListItemReader) -> FavoriteStoriesQuery.Story {
  override fun invoke(reader: ResponseReader.ListItemReader): FavoriteStoriesQuery.Story =
      reader.readObject(StoryReader)
}
