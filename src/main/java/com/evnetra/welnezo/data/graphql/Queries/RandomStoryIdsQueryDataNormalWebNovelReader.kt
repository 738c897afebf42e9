/*
 * Turns a response object into RandomStoryIdsQuery.NormalWebNovel by reading __typename and then
 * the list field, whose items go through RandomStoryIdsQueryNormalWebNovelListReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import responses.ResponseReader

public object RandomStoryIdsQueryDataNormalWebNovelReader :
    Function1<ResponseReader, RandomStoryIdsQuery.NormalWebNovel> {
  public override fun invoke(reader: ResponseReader): RandomStoryIdsQuery.NormalWebNovel {
    val __typename = reader.readString(RandomStoryIdsQuery.NormalWebNovel.RESPONSE_FIELDS[0])!!
    val list = reader.readList(RandomStoryIdsQuery.NormalWebNovel.RESPONSE_FIELDS[1],
        RandomStoryIdsQueryNormalWebNovelListReader)!!
    // A null list item makes the !! in map throw a NullPointerException, and so does a null list.
    // An empty list passes through as empty.
    return RandomStoryIdsQuery.NormalWebNovel(
      __typename = __typename,
      list = list.map { it!! }
    )
  }
}
