/*
 * Builds one StorySearchQuery.List from a response object by reading its __typename string and
 * then its SearchSourceDto fragment through SearchSourceDtoReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader

/**
 * Responsible for reading a class instance from a [ResponseReader]
 */
internal class SearchStoryByAppV3ItemReader private constructor() : Function1<ResponseReader, StorySearchQuery.List> {
  /**
   * Both reads end in !!, so a response without a type name or without the fragment throws instead
   * of giving a partial item.
   */
  override fun invoke(responseReader: ResponseReader): StorySearchQuery.List = StorySearchQuery.List(
    __typename = responseReader.readString(StorySearchQuery.List.responseFields[0])!!,
    fragments = responseReader.run {
      // The fragment is read from the same object as __typename.
      StorySearchQuery.List.Fragments(
        searchSourceDto = readFragment(StorySearchQuery.List.Fragments.responseFields[0], SearchSourceDtoReader.instance)!!
      )
    }
  )

  companion object {
    val instance: SearchStoryByAppV3ItemReader = SearchStoryByAppV3ItemReader()
  }
}
