/*
 * Turns a response object into RandomStoryIdsQuery.NormalInterative by reading __typename and then
 * the list field, whose items go through RandomStoryIdsQueryNormalInterativeListReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import responses.ResponseReader

public object RandomStoryIdsQueryDataNormalInterativeReader :
    Function1<ResponseReader, RandomStoryIdsQuery.NormalInterative> {
  public override fun invoke(reader: ResponseReader): RandomStoryIdsQuery.NormalInterative {
    val __typename = reader.readString(RandomStoryIdsQuery.NormalInterative.RESPONSE_FIELDS[0])!!
    val list = reader.readList(RandomStoryIdsQuery.NormalInterative.RESPONSE_FIELDS[1],
        RandomStoryIdsQueryNormalInterativeListReader)!!
    // A null list item makes the !! in map throw a NullPointerException, and so does a null list.
    // An empty list passes through as empty.
    return RandomStoryIdsQuery.NormalInterative(
      __typename = __typename,
      list = list.map { it!! }
    )
  }
}
