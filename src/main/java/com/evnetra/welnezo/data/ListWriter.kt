/*
 * Writes the achievement list back to a response, one object per item, in list order, with each
 * item marshalled by ListItemMarshaller.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseWriter
import marshaller.ListItemMarshaller

object ListWriter: (List<ListAchievementsQuery.List>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(list: List<ListAchievementsQuery.List>?, listItemWriter: ResponseWriter.ListItemWriter) {
      // A null list writes no items.
      list?.forEach { value ->
        listItemWriter.writeObject(ListItemMarshaller(value))
      }
  }
}
