package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.StoryFragment

/**
 * Wraps StoryFragment.invoke as a Function1 for the List3 item reader.
 */
object MainHomeQueryList3StoryDtoReader : Function1<j6.j_2, StoryFragment> {
    override fun invoke(reader: j6.j_2): StoryFragment {
        return StoryFragment.invoke(reader)
    }
}
