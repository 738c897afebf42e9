package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object ContestWinnerDataMapper: (ResponseReader) -> MainSectionQuery.ContestWinnerData {
  override fun invoke(reader: ResponseReader): MainSectionQuery.ContestWinnerData {
    val __typename =
        reader.readString(MainSectionQuery.ContestWinnerData.Companion.RESPONSE_FIELDS[0])!!
    // Field order matters here: [0] is the type name and [1] the list. map { it!! } throws on any
    // null entry.
    val data = reader.readList(MainSectionQuery.ContestWinnerData.Companion.RESPONSE_FIELDS[1],
        ContestWinnerListItemReader)!!.map { it!! }
    return MainSectionQuery.ContestWinnerData(__typename, data)
  }
}
