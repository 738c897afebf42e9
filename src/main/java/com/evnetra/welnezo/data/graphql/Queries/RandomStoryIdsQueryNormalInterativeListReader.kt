/*
 * This is handed to readList for the NormalInterative list. It reads an item as an object and
 * passes it to RandomStoryIdsQueryNormalInterativeListElementReader to build a
 * RandomStoryIdsQuery.List.
 */
package com.evnetra.welnezo.data.graphql.Queries

import responses.ResponseReader

public object RandomStoryIdsQueryNormalInterativeListReader :
    Function1<ResponseReader.ListItemReader, RandomStoryIdsQuery.List> {
  public override fun invoke(reader: ResponseReader.ListItemReader): RandomStoryIdsQuery.List =
      reader.readObject(RandomStoryIdsQueryNormalInterativeListElementReader)
}
