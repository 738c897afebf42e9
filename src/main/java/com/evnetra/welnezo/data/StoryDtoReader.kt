/*
 * Reads a story's StoryDto fragment fields by delegating to StoryFragment's own reader.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryFragment

internal object StoryDtoReader : (ResponseReader) -> StoryFragment {
  override fun invoke(reader: ResponseReader): StoryFragment = StoryFragment.invoke(reader)
}
