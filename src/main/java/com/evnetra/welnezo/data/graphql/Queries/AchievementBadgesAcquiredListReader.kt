/*
 * Adapts the badge reader for list elements, so each item of the badgesAcquired list is read as an
 * object and passed on to AchievementBadgesAcquiredReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import response.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object AchievementBadgesAcquiredListReader : Function1<ResponseReader.ListItemReader,
    MakeChoiceMutation.BadgesAcquired> {
  override operator fun invoke(reader: ResponseReader.ListItemReader):
      MakeChoiceMutation.BadgesAcquired = reader.readObject(AchievementBadgesAcquiredReader)
}
