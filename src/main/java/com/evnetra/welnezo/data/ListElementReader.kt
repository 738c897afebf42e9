/*
 * Reads one achievement list element by opening it as an object and passing the child reader to
 * ListItemReader, the same step ListAchievementsReader performs inline.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

object ListElementReader: (ResponseReader.ListItemReader) -> ListAchievementsQuery.List {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): ListAchievementsQuery.List {
      return listItemReader.readObject { reader ->
        ListItemReader(reader)
      }
  }
}
