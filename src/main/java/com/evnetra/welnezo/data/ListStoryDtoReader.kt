/*
 * Exposes StoryFragment.read as a function object, so it can be passed wherever a
 * reader-to-StoryFragment function is expected.
 */
package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.StoryFragment

internal object ListStoryDtoReader : (com.apollographql.apollo.api.internal.ResponseReader) -> StoryFragment {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): StoryFragment = StoryFragment.read(reader)
}
