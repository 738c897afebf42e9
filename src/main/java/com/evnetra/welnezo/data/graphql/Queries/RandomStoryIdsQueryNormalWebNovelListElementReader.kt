/*
 * Builds one RandomStoryIdsQuery.List1 from an element of the NormalWebNovel list. It reads
 * __typename first, then the StoryRandomCoverDto fragment through
 * RandomStoryIdsQueryList1FragmentsStoryRandomCoverDtoReader, wrapped in List1.Fragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import responses.ResponseReader

public object RandomStoryIdsQueryNormalWebNovelListElementReader :
    Function1<ResponseReader, RandomStoryIdsQuery.List1> {
  public override fun invoke(reader: ResponseReader): RandomStoryIdsQuery.List1 {
    val __typename = reader.readString(RandomStoryIdsQuery.List1.RESPONSE_FIELDS[0])!!
    // The fragment is required. A null from readFragment throws at the !!, so an element without
    // it fails the whole parse.
    val fragments =
      RandomStoryIdsQuery.List1.Fragments(
        storyRandomCoverDto =
            reader.readFragment(RandomStoryIdsQuery.List1.Fragments.RESPONSE_FIELDS[0],
            RandomStoryIdsQueryList1FragmentsStoryRandomCoverDtoReader)!!
      )
    return RandomStoryIdsQuery.List1(
      __typename = __typename,
      fragments = fragments
    )
  }
}
