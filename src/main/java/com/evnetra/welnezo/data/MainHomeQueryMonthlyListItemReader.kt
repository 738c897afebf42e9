/*
 * Reads one List3 entry from a required string at List3.fields[0] and a StoryFragment read at
 * Fragments.FIELDS[0] through MainHomeQueryList3StoryDtoReader.
 */
package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.StoryFragment

object MainHomeQueryMonthlyListItemReader : Function1<com.apollographql.apollo.api.internal.ResponseReader, MainHomeQuery.List3> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): MainHomeQuery.List3 {
        // If either value is null, the !! assertions throw NullPointerException, so no partial
        // List3 is built.
        return MainHomeQuery.List3(
            reader.readString(MainHomeQuery.List3.fields[0])!!,
            MainHomeQuery.List3.Fragments(
                reader.readFragment(MainHomeQuery.List3.Fragments.FIELDS[0], MainHomeQueryList3StoryDtoReader)!! as
                StoryFragment
            )
        )
    }
}
