/*
 * Turns one paging-list element into RecordAchievementEndingPagingQuery.List. It reads __typename,
 * then the RecordAchievementEndingDto fragment, which
 * RecordAchievementEndingPagingQueryListFragmentsRecordAchievementEndingDtoReader hands to
 * RecordAchievementEndingDto.invoke.
 */
package com.evnetra.welnezo.data.graphql.Queries

import responses.ResponseReader

public object RecordAchievementEndingPagingQueryListElementReader :
    Function1<ResponseReader, RecordAchievementEndingPagingQuery.List>
    {
  public override
      fun invoke(reader: ResponseReader): RecordAchievementEndingPagingQuery.List {
    val __typename = reader.readString(RecordAchievementEndingPagingQuery.List.RESPONSE_FIELDS[0])!!
    // The fragment is required. A null from readFragment throws at the !!.
    val fragments =
      RecordAchievementEndingPagingQuery.List.Fragments(
        recordAchievementEndingDto =
            reader.readFragment(RecordAchievementEndingPagingQuery.List.Fragments.RESPONSE_FIELDS[0],
            RecordAchievementEndingPagingQueryListFragmentsRecordAchievementEndingDtoReader)!!
      )
    return RecordAchievementEndingPagingQuery.List(
      __typename = __typename,
      fragments = fragments
    )
  }
}
