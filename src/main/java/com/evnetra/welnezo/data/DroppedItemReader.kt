/*
 * Builds a MainHomeQuery.DroppedItem from a response reader: its type name, plus a fragments
 * holder whose story fragment List2StoryDtoReader parses.
 */
package com.evnetra.welnezo.data

internal object DroppedItemReader : (com.apollographql.apollo.api.internal.ResponseReader) -> MainHomeQuery.DroppedItem {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): MainHomeQuery.DroppedItem = 
  with(reader) {
    // If either value comes back null, !! throws NullPointerException.
    MainHomeQuery.DroppedItem(
        __typename = h(MainHomeQuery.DroppedItem.fields[0])!!,
        droppedItemFragments = MainHomeQuery.DroppedItem.DroppedItemFragments(
          storyFragment = e(MainHomeQuery.DroppedItem.DroppedItemFragments.fields[0], List2StoryDtoReader)!!
        )
      )
  }
  
}
