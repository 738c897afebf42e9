/*
 * Reads one List4 entry from a required string at List4.fields[0] and a StoryFragment read at
 * Fragments.FIELDS[0] through MainHomeQueryList4StoryDtoReader.
 */
package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.StoryFragment

object MainHomeQueryOnstageListItemReader : Function1<com.apollographql.apollo.api.internal.ResponseReader, MainHomeQuery.List4> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): MainHomeQuery.List4 {
        // If either value is null, the !! assertions throw NullPointerException, so no partial
        // List4 is built.
        return MainHomeQuery.List4(
            reader.readString(MainHomeQuery.List4.fields[0])!!,
            MainHomeQuery.List4.Fragments(
                reader.readFragment(MainHomeQuery.List4.Fragments.FIELDS[0], MainHomeQueryList4StoryDtoReader)!! as
                StoryFragment
            )
        )
    }
}
