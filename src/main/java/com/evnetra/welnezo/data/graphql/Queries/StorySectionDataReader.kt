/*
 * Parses the ListStoryByAppV3 object of a story section query into its __typename, an optional
 * totalCount and the list field, whose elements go through StorySectionListReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader

/**
 * Responsible for reading a class instance from a [ResponseReader]
 */
internal class StorySectionDataReader private constructor() : Function1<ResponseReader, StorySectionWithOptionQuery.ListStoryByAppV3> {
  /**
   * Fields are read by index into responseFields: 0 is the type name, 1 the count, 2 the list, and
   * only totalCount is left nullable.
   */
  override fun invoke(responseReader: ResponseReader): StorySectionWithOptionQuery.ListStoryByAppV3 = StorySectionWithOptionQuery.ListStoryByAppV3(
    __typename = responseReader.readString(StorySectionWithOptionQuery.ListStoryByAppV3.responseFields[0])!!,
    totalCount = responseReader.readInt(StorySectionWithOptionQuery.ListStoryByAppV3.responseFields[1]),
    list = responseReader.readList(StorySectionWithOptionQuery.ListStoryByAppV3.responseFields[2], StorySectionListReader.instance)!!.map {
      // Each element is forced non-null, so one null entry fails the whole parse.
      it!!
    }
  )

  companion object {
    val instance: StorySectionDataReader = StorySectionDataReader()
  }
}
