/*
 * This is handed to readList for the paging list. It reads an item as an object and delegates it
 * to RecordAchievementEndingPagingQueryListElementReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import responses.ResponseReader

public object RecordAchievementEndingPagingQueryListReader :
    Function1<ResponseReader.ListItemReader,
    RecordAchievementEndingPagingQuery.List> {
  public override
      fun invoke(reader: ResponseReader.ListItemReader):
      RecordAchievementEndingPagingQuery.List =
      reader.readObject(RecordAchievementEndingPagingQueryListElementReader)
}
