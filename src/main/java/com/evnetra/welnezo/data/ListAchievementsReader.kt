/*
 * Builds ListAchievementsQuery.ListAchievements by reading its fields in the order of
 * RESPONSE_FIELDS: a typename, a list of achievement items, and an integer.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

object ListAchievementsReader: (ResponseReader) -> ListAchievementsQuery.ListAchievements {
  override fun invoke(reader: ResponseReader): ListAchievementsQuery.ListAchievements {
      val f0 = reader.readString(ListAchievementsQuery.ListAchievements.RESPONSE_FIELDS[0])!!
      // Each element is opened as an object and parsed by ListItemReader, and the map with !!
      // turns a list of nullable items into a non-null list, so a null list or a null element
      // throws.
      val f1 = reader.readList<ListAchievementsQuery.List>(ListAchievementsQuery.ListAchievements.RESPONSE_FIELDS[1]) { reader ->
          val f1_0 = reader.readObject<ListAchievementsQuery.List>(ListItemReader)
          f1_0
        }!!.map { it!! }
      // The integer is required; a null value throws.
      val f2 = reader.readInt(ListAchievementsQuery.ListAchievements.RESPONSE_FIELDS[2])!!
      return ListAchievementsQuery.ListAchievements(
        f0,
        f1,
        f2
      )
  }
}
