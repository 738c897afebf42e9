/*
 * Writes each StoriesPlayed in a list as an object element, using the item's own marshaller.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

import usermetric.StoriesPlayed

internal object StoriesPlayedListWriter : (List<StoriesPlayed>?, ListItemWriter) -> Unit {
  override fun invoke(list: List<StoriesPlayed>?, itemWriter: ListItemWriter) {
    // A null list writes no elements at all.
    list?.forEach { item ->
      itemWriter.writeObject(item.marshaller())
    }
  }
}
