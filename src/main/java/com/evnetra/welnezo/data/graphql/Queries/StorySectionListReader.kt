/*
 * Maps one element of the story section list to a StorySectionWithOptionQuery.List, and
 * StorySectionDataReader passes the shared instance to readList.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader

/**
 * Responsible for reading a class instance from a [ResponseReader]
 */
internal class StorySectionListReader private constructor() : Function1<ResponseReader.ListItemReader,
    StorySectionWithOptionQuery.List> {
  /**
   * The element is read as an object and its fields are parsed by StorySectionItemReader.
   */
  override fun invoke(listItemReader: ResponseReader.ListItemReader): StorySectionWithOptionQuery.List =
      listItemReader.run {
        readObject(StorySectionItemReader.instance)
      }

  companion object {
    val instance: StorySectionListReader = StorySectionListReader()
  }
}
