package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryHorizontalCoverDto

/**
 * Responsible for reading a class instance from a [ResponseReader]
 */
internal class StoryHorizontalCoverDtoReader private constructor() : Function1<ResponseReader, StoryHorizontalCoverDto> {
  /**
   * Parsing is left to the fragment's invoke. This wrapper gives readFragment a Function1 it can
   * take.
   */
  override fun invoke(responseReader: ResponseReader): StoryHorizontalCoverDto = responseReader.run {
    StoryHorizontalCoverDto.invoke(responseReader)
  }

  companion object {
    val instance: StoryHorizontalCoverDtoReader = StoryHorizontalCoverDtoReader()
  }
}
