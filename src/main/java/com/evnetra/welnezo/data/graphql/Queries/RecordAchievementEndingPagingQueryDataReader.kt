/*
 * Reads the ListStoryByAppHavingEndingOrAchievementV3 object of the paging query. It takes
 * __typename first, then the list field, whose items go through
 * RecordAchievementEndingPagingQueryListReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import responses.ResponseReader

public object RecordAchievementEndingPagingQueryDataReader :
    Function1<ResponseReader, RecordAchievementEndingPagingQuery.ListStoryByAppHavingEndingOrAchievementV3> {
  public override
      fun invoke(reader: ResponseReader): RecordAchievementEndingPagingQuery.ListStoryByAppHavingEndingOrAchievementV3 {
    val __typename = reader.readString(RecordAchievementEndingPagingQuery.ListStoryByAppHavingEndingOrAchievementV3.RESPONSE_FIELDS[0])!!
    val list = reader.readList(RecordAchievementEndingPagingQuery.ListStoryByAppHavingEndingOrAchievementV3.RESPONSE_FIELDS[1],
        RecordAchievementEndingPagingQueryListReader)!!
    // map with !! turns the nullable items into a non-null list. An empty list gives an empty
    // list, but a single null item or a null list throws a NullPointerException.
    return RecordAchievementEndingPagingQuery.ListStoryByAppHavingEndingOrAchievementV3(
      __typename = __typename,
      list = list.map { it!! }
    )
  }
}
