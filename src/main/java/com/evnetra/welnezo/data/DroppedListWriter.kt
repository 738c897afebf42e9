/*
 * Writes each dropped item to a list item writer, in list order, wrapped in DroppedItemAdapter
 * from the marshaller package; a null list writes nothing.
 */
package com.evnetra.welnezo.data

import marshaller.DroppedItemAdapter

internal object DroppedListWriter : (List<MainHomeQuery.DroppedItem>?, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(items: List<MainHomeQuery.DroppedItem>?, listItemWriter: com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) {
    items?.forEach { listItemWriter.writeObject(DroppedItemAdapter(it)) }
  }
  
}
