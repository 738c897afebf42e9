package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object FinishedDataMapper: (ResponseReader) -> MainSectionQuery.FinishedData {
  override fun invoke(reader: ResponseReader): MainSectionQuery.FinishedData {
    val __typename = reader.readString(MainSectionQuery.FinishedData.Companion.RESPONSE_FIELDS[0])!!
    // The list must be present and hold no nulls, or !! throws; an empty list passes through
    // unchanged.
    val data = reader.readList(MainSectionQuery.FinishedData.Companion.RESPONSE_FIELDS[1],
        FinishedListItemReader)!!.map { it!! }
    return MainSectionQuery.FinishedData(__typename, data)
  }
}
