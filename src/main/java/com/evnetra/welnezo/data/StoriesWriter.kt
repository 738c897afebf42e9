/*
 * Writes each story of a favorite's list as an object through its own marshaller; a null list
 * writes no items.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseWriter

internal object StoriesWriter : (List<FavoriteStoriesQuery.Story>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(value: List<FavoriteStoriesQuery.Story>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
    value?.forEach { value ->
      listItemWriter.writeObject(value.marshaller())
    }
  }
}
