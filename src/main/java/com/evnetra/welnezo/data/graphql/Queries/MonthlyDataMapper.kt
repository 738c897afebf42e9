package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object MonthlyDataMapper: (ResponseReader) -> MainSectionQuery.MonthlyData {
  override fun invoke(reader: ResponseReader): MainSectionQuery.MonthlyData {
    val __typename = reader.readString(MainSectionQuery.MonthlyData.Companion.RESPONSE_FIELDS[0])!!
    // !! on the list and on each element means one null entry fails the whole section.
    val data = reader.readList(MainSectionQuery.MonthlyData.Companion.RESPONSE_FIELDS[1],
        MonthlyListItemReader)!!.map { it!! }
    return MainSectionQuery.MonthlyData(__typename, data)
  }
}
