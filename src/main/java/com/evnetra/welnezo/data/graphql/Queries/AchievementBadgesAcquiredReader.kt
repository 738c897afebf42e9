/*
 * Builds one BadgesAcquired entry from a response object. It reads the id, parses the BadgeDto
 * fragment through BadgesAcquiredFragmentsBadgeDtoReader, and wraps that result in Fragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.BadgeDto
import response.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object AchievementBadgesAcquiredReader : Function1<ResponseReader,
    MakeChoiceMutation.BadgesAcquired> {
  override operator fun invoke(reader: ResponseReader): MakeChoiceMutation.BadgesAcquired {
    // The !! makes a missing id throw instead of producing an entry with no id.
    val id = reader.readString(MakeChoiceMutation.BadgesAcquired.RESPONSE_FIELDS[0])!!
    // The fragment is located by the Fragments class's own RESPONSE_FIELDS, and a null result
    // throws.
    val badgeDto: BadgeDto = reader.readFragment(
        MakeChoiceMutation.BadgesAcquired.Fragments.RESPONSE_FIELDS[0],
        BadgesAcquiredFragmentsBadgeDtoReader
    )!!
    val fragments = MakeChoiceMutation.BadgesAcquired.Fragments(badgeDto)
    return MakeChoiceMutation.BadgesAcquired(id, fragments)
  }
}
