/*
 * Wraps StoryFragment.invoke as a Function1, so MainHomeQueryOnstageListItemReader can pass it to
 * readFragment for List4 entries.
 */
package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.StoryFragment

object MainHomeQueryList4StoryDtoReader : Function1<com.apollographql.apollo.api.internal.ResponseReader, StoryFragment> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): StoryFragment {
        return StoryFragment.invoke(reader)
    }
}
