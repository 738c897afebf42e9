/*
 * Parses the achievement object: __typename is required, and the badgesAcquired list is read
 * element by element through AchievementBadgesAcquiredListReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import response.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object MakeChoiceAchievementReader : Function1<ResponseReader, MakeChoiceMutation.Achievement> {
  override operator fun invoke(reader: ResponseReader): MakeChoiceMutation.Achievement {
    val fields = MakeChoiceMutation.Achievement.RESPONSE_FIELDS
    val __typename = reader.readString(fields[0])!!
    // A missing list stays null, but a null element inside a present list throws at !!.
    val badgesAcquired = reader.readList(fields[1], AchievementBadgesAcquiredListReader)
        ?.map { it!! }
    return MakeChoiceMutation.Achievement(__typename, badgesAcquired)
  }
}
