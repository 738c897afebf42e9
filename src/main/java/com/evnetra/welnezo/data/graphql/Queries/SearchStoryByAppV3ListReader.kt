/*
 * Turns one element of a list field into a StorySearchQuery.List, and StorySearchDataReader passes
 * the shared instance to readList.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader

/**
 * Responsible for reading a class instance from a [ResponseReader]
 */
internal class SearchStoryByAppV3ListReader private constructor() : Function1<ResponseReader.ListItemReader,
    StorySearchQuery.List> {
  /**
   * Each element is opened as an object and handed to SearchStoryByAppV3ItemReader, which reads
   * its fields.
   */
  override fun invoke(listItemReader: ResponseReader.ListItemReader): StorySearchQuery.List = listItemReader.run {
    readObject(SearchStoryByAppV3ItemReader.instance)
  }

  companion object {
    val instance: SearchStoryByAppV3ListReader = SearchStoryByAppV3ListReader()
  }
}
