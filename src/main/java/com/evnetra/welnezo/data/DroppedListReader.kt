/*
 * Lets a list item reader parse each dropped list entry as one object by passing that entry to
 * DroppedItemReader.
 */
package com.evnetra.welnezo.data

internal object DroppedListReader : (com.apollographql.apollo.api.internal.ResponseReader.ListItemReader) -> MainHomeQuery.DroppedItem {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): MainHomeQuery.DroppedItem = reader.readObject(DroppedItemReader)
}
