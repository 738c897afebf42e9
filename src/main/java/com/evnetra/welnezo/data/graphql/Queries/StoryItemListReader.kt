/*
 * Adapts list-item reading for ListStoryDataReader: each element is read as an object and parsed
 * by StoryItemReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object StoryItemListReader : Function1<ResponseReader.ListItemReader, StoryItem> {
  override fun invoke(reader: ResponseReader.ListItemReader): StoryItem =
      reader.readObject<StoryItem>(StoryItemReader)
}
