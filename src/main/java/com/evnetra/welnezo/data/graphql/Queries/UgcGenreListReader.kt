/*
 * Maps one element of a genre list field to a UGCGenreListQuery.UgcStoryGenresV3 through a single
 * shared instance.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader

/**
 * Responsible for reading a class instance from a [ResponseReader]
 */
internal class UgcGenreListReader private constructor() : Function1<ResponseReader.ListItemReader,
    UGCGenreListQuery.UgcStoryGenresV3> {
  /**
   * The element is opened as an object and UgcGenreItemReader reads its fields.
   */
  override fun invoke(listItemReader: ResponseReader.ListItemReader): UGCGenreListQuery.UgcStoryGenresV3 = listItemReader.run {
    readObject(UgcGenreItemReader.instance)
  }

  companion object {
    val instance: UgcGenreListReader = UgcGenreListReader()
  }
}
