/*
 * Reads one challenge item from the current response object. It takes the type name from field 0,
 * reads the challenge story fragment through ChallengeStoryDtoReader, and wraps that fragment in
 * the item's Fragments holder.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

object ChallengeItemReader : (ResponseReader) -> MainHomeQuery.ChallengeItem {
    override fun invoke(reader: ResponseReader): MainHomeQuery.ChallengeItem {
        val __typename = reader.readString(MainHomeQuery.ChallengeItem.RESPONSE_FIELDS[0])!!
        // The trailing !! makes a missing fragment throw instead of building a challenge item
        // without a story.
        val challengeStoryFragment = reader.readFragment(MainHomeQuery.ChallengeItem.Fragments.RESPONSE_FIELDS[0]) { fragmentReader ->
            ChallengeStoryDtoReader.invoke(fragmentReader)
        }!!
        return MainHomeQuery.ChallengeItem(
                __typename,
                MainHomeQuery.ChallengeItem.Fragments(
                challengeStoryFragment
        )
        )
    }
}
