/*
 * Provides a function object, which SquareCoverStoryItemReader passes to g, that builds a
 * StorySquareCoverDto by handing an Apollo ResponseReader straight to its constructor.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.StorySquareCoverDto
import com.apollographql.apollo.api.internal.ResponseReader

internal object StorySquareCoverDtoReader : (ResponseReader) -> StorySquareCoverDto {
  public override fun invoke(reader: ResponseReader): StorySquareCoverDto =
      StorySquareCoverDto(reader)
}
