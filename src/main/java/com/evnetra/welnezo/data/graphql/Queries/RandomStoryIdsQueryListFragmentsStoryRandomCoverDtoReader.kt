/*
 * Wraps StoryRandomCoverDto.map in the Function1 shape that readFragment takes for List elements,
 * so the fragment's own mapping does all the parsing.
 */
package com.evnetra.welnezo.data.graphql.Queries

import fragments.StoryRandomCoverDto
import responses.ResponseReader

public object RandomStoryIdsQueryListFragmentsStoryRandomCoverDtoReader :
    Function1<ResponseReader, StoryRandomCoverDto> {
  public override fun invoke(reader: ResponseReader): StoryRandomCoverDto =
      StoryRandomCoverDto.map(reader)
}
