/*
 * Wraps StoryVerticalCoverDto.parse as a function object so NewListItemMapper can pass it to
 * reader.g for each new item's cover.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto
import com.apollographql.apollo.api.internal.ResponseReader

object NewStoryVerticalCoverDtoReader: (ResponseReader) -> StoryVerticalCoverDto {
  override fun invoke(reader: ResponseReader): StoryVerticalCoverDto =
      StoryVerticalCoverDto.parse(reader)
}
