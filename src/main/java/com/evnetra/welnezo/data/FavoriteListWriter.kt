/*
 * Writes each story item to a list item writer, in list order, wrapped in StoryItemAdapter from
 * marshaller; a null list writes nothing.
 */
package com.evnetra.welnezo.data

import marshaller.StoryItemAdapter

internal object FavoriteListWriter : (List<MainHomeQuery.StoryItem>?, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(items: List<MainHomeQuery.StoryItem>?, listItemWriter: com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) {
    items?.forEach { listItemWriter.writeObject(StoryItemAdapter(it)) }
  }
  
}
