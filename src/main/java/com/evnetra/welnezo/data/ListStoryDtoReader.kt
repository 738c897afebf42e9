package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.StoryFragment

/**
 * Same body as List1StoryDtoReader and List2StoryDtoReader; all delegate to StoryFragment.read.
 */
internal object ListStoryDtoReader : (j6.j_2) -> StoryFragment {
  override fun invoke(reader: j6.j_2): StoryFragment = StoryFragment.read(reader)
}
