/*
 * Wraps StoryFragment.invoke as a Function1, so the story fragment parser can be passed wherever a
 * reader function is expected.
 */
package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.StoryFragment

object MainHomeQueryStory1DtoReader : Function1<com.apollographql.apollo.api.internal.ResponseReader, StoryFragment> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): StoryFragment {
        return StoryFragment.invoke(reader)
    }
}
