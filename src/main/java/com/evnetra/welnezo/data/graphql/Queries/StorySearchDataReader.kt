/*
 * Parses the SearchStoryByAppV3 object of a story search response: its __typename, then its list
 * field, whose elements are parsed one by one by SearchStoryByAppV3ListReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader

/**
 * Responsible for reading a class instance from a [ResponseReader]
 */
internal class StorySearchDataReader private constructor() : Function1<ResponseReader, StorySearchQuery.SearchStoryByAppV3> {
  override fun invoke(responseReader: ResponseReader): StorySearchQuery.SearchStoryByAppV3 = StorySearchQuery.SearchStoryByAppV3(
    __typename = responseReader.readString(StorySearchQuery.SearchStoryByAppV3.responseFields[0])!!,
    list = responseReader.readList(StorySearchQuery.SearchStoryByAppV3.responseFields[1], SearchStoryByAppV3ListReader.instance)!!.map {
      // The !! on the list and on each element makes a null list or any null entry throw, so they
      // are not dropped.
      it!!
    }
  )

  companion object {
    val instance: StorySearchDataReader = StorySearchDataReader()
  }
}
