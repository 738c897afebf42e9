/*
 * This is handed to readList for the NormalWebNovel list. It reads an item as an object and passes
 * it to RandomStoryIdsQueryNormalWebNovelListElementReader to build a RandomStoryIdsQuery.List1.
 */
package com.evnetra.welnezo.data.graphql.Queries

import responses.ResponseReader

public object RandomStoryIdsQueryNormalWebNovelListReader :
    Function1<ResponseReader.ListItemReader, RandomStoryIdsQuery.List1> {
  public override fun invoke(reader: ResponseReader.ListItemReader): RandomStoryIdsQuery.List1 =
      reader.readObject(RandomStoryIdsQueryNormalWebNovelListElementReader)
}
