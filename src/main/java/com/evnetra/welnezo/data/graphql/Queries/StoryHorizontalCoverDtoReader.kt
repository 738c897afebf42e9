/*
 * Provides a function object that turns an Apollo ResponseReader into a StoryHorizontalCoverDto by
 * handing the reader to that class's constructor.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.StoryHorizontalCoverDto
import com.apollographql.apollo.api.internal.ResponseReader

internal object StoryHorizontalCoverDtoReader : (ResponseReader) -> StoryHorizontalCoverDto {
  public override fun invoke(reader: ResponseReader): StoryHorizontalCoverDto =
      StoryHorizontalCoverDto(reader)

  /**
   * Points at the object itself, so StoryHorizontalCoverDtoReader.instance is the same singleton.
   */
  val instance: StoryHorizontalCoverDtoReader = this
}
