/*
 * Exposes StoryFragment.read as a function object; DroppedItemReader passes it in to parse each
 * dropped item's story fragment.
 */
package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.StoryFragment

internal object List2StoryDtoReader : (com.apollographql.apollo.api.internal.ResponseReader) -> StoryFragment {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): StoryFragment = StoryFragment.read(reader)
}
