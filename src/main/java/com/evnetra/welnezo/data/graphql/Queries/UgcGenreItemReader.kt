/*
 * Builds one UGCGenreListQuery.UgcStoryGenresV3 from a response object: the __typename string,
 * then the UGCStoryGenreDto fragment parsed by UgcStoryGenreDtoReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader

/**
 * Responsible for reading a class instance from a [ResponseReader]
 */
internal class UgcGenreItemReader private constructor() : Function1<ResponseReader, UGCGenreListQuery.UgcStoryGenresV3> {
  /**
   * Both values are forced with !!, so an object lacking its type name or genre fragment throws
   * and no half-filled genre is returned.
   */
  override fun invoke(responseReader: ResponseReader): UGCGenreListQuery.UgcStoryGenresV3 = UGCGenreListQuery.UgcStoryGenresV3(
    __typename = responseReader.readString(UGCGenreListQuery.UgcStoryGenresV3.responseFields[0])!!,
    fragments = responseReader.run {
      // The fragment is read from the same object as the type name.
      UGCGenreListQuery.UgcStoryGenresV3.Fragments(
        uGCStoryGenreDto = readFragment(UGCGenreListQuery.UgcStoryGenresV3.Fragments.responseFields[0], UgcStoryGenreDtoReader.instance)!!
      )
    }
  )

  companion object {
    val instance: UgcGenreItemReader = UgcGenreItemReader()
  }
}
