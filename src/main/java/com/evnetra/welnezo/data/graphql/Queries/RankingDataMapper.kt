package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object RankingDataMapper: (ResponseReader) -> MainSectionQuery.RankingData {
  override fun invoke(reader: ResponseReader): MainSectionQuery.RankingData {
    val __typename = reader.readString(MainSectionQuery.RankingData.Companion.RESPONSE_FIELDS[0])!!
    // Elements are read with RankingListItemReader, which yields ranking covers instead of
    // vertical covers; nulls throw.
    val data = reader.readList(MainSectionQuery.RankingData.Companion.RESPONSE_FIELDS[1],
        RankingListItemReader)!!.map { it!! }
    return MainSectionQuery.RankingData(__typename, data)
  }
}
