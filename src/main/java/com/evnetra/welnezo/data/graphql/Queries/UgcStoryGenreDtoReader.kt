/*
 * Adapts UGCStoryGenreDto's own parser into a function value, so UgcGenreItemReader can pass the
 * shared instance to readFragment.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.UGCStoryGenreDto

/**
 * Responsible for reading a class instance from a [ResponseReader]
 */
internal class UgcStoryGenreDtoReader private constructor() : Function1<ResponseReader, UGCStoryGenreDto> {
  /**
   * The reader goes unchanged to UGCStoryGenreDto.invoke, which reads every fragment field.
   */
  override fun invoke(responseReader: ResponseReader): UGCStoryGenreDto = responseReader.run {
    UGCStoryGenreDto.invoke(responseReader)
  }

  companion object {
    val instance: UgcStoryGenreDtoReader = UgcStoryGenreDtoReader()
  }
}
