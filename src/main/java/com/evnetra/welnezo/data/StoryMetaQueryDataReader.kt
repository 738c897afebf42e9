/*
 * Builds a StoryMetaQueryData from an Apollo ResponseReader by reading the type name first and
 * then a StartStoryDto fragment, which StoryMetaQueryStartStoryDtoReader parses.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StartStoryDto

internal object StoryMetaQueryDataReader : Function1<ResponseReader, StoryMetaQueryData> {
  override fun invoke(reader: ResponseReader): StoryMetaQueryData = with(reader) {
    val __typename = readString(StoryMetaQueryData.FIELDS[0])!!
    // The fragment's field comes from StoryMetaQueryDataFragments.FIELDS, not from
    // StoryMetaQueryData.FIELDS, and a null result throws.
    val fragments = StoryMetaQueryDataFragments(
      startStoryDto = readFragment<StartStoryDto>(StoryMetaQueryDataFragments.FIELDS[0], StoryMetaQueryStartStoryDtoReader)!!
    )
    StoryMetaQueryData(
      __typename = __typename,
      fragments = fragments
    )
  }
}
