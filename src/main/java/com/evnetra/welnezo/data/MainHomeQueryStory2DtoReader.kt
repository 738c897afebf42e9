package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.StoryFragment

/**
 * Wraps StoryFragment.invoke as a Function1 so it can be passed as a reader.
 */
object MainHomeQueryStory2DtoReader : Function1<j6.j_2, StoryFragment> {
    override fun invoke(reader: j6.j_2): StoryFragment {
        return StoryFragment.invoke(reader)
    }
}
