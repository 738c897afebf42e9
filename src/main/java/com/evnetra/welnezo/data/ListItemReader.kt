/*
 * Parses one achievement list item by reading its typename string and its BadgeDto fragment
 * through BadgeDtoReader, then wrapping the fragment in Fragments.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.BadgeDto

object ListItemReader: (ResponseReader) -> ListAchievementsQuery.List {
  override fun invoke(reader: ResponseReader): ListAchievementsQuery.List {
      val f0 = reader.readString(ListAchievementsQuery.List.RESPONSE_FIELDS[0])!!
      // The fragment is looked up in the Fragments field list, and the !! makes a missing badge
      // throw.
      val f1 = reader.readFragment<BadgeDto>(ListAchievementsQuery.List.Fragments.RESPONSE_FIELDS[0], BadgeDtoReader)!!
      return ListAchievementsQuery.List(
        f0,
        ListAchievementsQuery.List.Fragments(f1)
      )
  }
}
