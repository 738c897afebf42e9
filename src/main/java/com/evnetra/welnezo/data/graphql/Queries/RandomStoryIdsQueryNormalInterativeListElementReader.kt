/*
 * Builds one RandomStoryIdsQuery.List from an element of the NormalInterative list. It reads
 * __typename first, then the StoryRandomCoverDto fragment through
 * RandomStoryIdsQueryListFragmentsStoryRandomCoverDtoReader, wrapped in List.Fragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import responses.ResponseReader

public object RandomStoryIdsQueryNormalInterativeListElementReader :
    Function1<ResponseReader, RandomStoryIdsQuery.List> {
  public override fun invoke(reader: ResponseReader): RandomStoryIdsQuery.List {
    val __typename = reader.readString(RandomStoryIdsQuery.List.RESPONSE_FIELDS[0])!!
    // The fragment is required. A null from readFragment throws at the !!, so an element without
    // it fails the whole parse.
    val fragments =
      RandomStoryIdsQuery.List.Fragments(
        storyRandomCoverDto =
            reader.readFragment(RandomStoryIdsQuery.List.Fragments.RESPONSE_FIELDS[0],
            RandomStoryIdsQueryListFragmentsStoryRandomCoverDtoReader)!!
      )
    return RandomStoryIdsQuery.List(
      __typename = __typename,
      fragments = fragments
    )
  }
}
