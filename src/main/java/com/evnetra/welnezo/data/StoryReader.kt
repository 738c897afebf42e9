/*
 * Builds one story from a response object: first its typename, then the StoryDto fragment read
 * from that same object through StoryDtoReader.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.FavoriteStoriesQuery.Story.Companion.RESPONSE_FIELDS

internal object StoryReader : (ResponseReader) -> FavoriteStoriesQuery.Story {
  override fun invoke(reader: ResponseReader): FavoriteStoriesQuery.Story {
    val __typename = reader.readString(RESPONSE_FIELDS[0])!!
    // A missing fragment throws NullPointerException, as a missing typename does above.
    val fragments = FavoriteStoriesQuery.Story.Fragments(
      storyDto = reader.readFragment(FavoriteStoriesQuery.Story.Fragments.RESPONSE_FIELDS[0], StoryDtoReader)!!
    )
    return FavoriteStoriesQuery.Story(
      __typename = __typename,
      fragments = fragments
    )
  }
}
