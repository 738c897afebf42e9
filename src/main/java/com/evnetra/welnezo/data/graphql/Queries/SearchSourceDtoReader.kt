/*
 * Adapts SearchSourceDto's own parser into a function value, so readFragment can take the shared
 * instance when it parses a search result item.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.SearchSourceDto

/**
 * Responsible for reading a class instance from a [ResponseReader]
 */
internal class SearchSourceDtoReader private constructor() : Function1<ResponseReader, SearchSourceDto> {
  /**
   * The reader is passed unchanged to SearchSourceDto.invoke, which does all the field reading.
   */
  override fun invoke(responseReader: ResponseReader): SearchSourceDto = responseReader.run {
    SearchSourceDto.invoke(responseReader)
  }

  companion object {
    val instance: SearchSourceDtoReader = SearchSourceDtoReader()
  }
}
