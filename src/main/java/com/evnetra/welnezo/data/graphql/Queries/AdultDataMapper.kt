package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object AdultDataMapper: (ResponseReader) -> MainSectionQuery.AdultData {
  override fun invoke(reader: ResponseReader): MainSectionQuery.AdultData {
    val __typename = reader.readString(MainSectionQuery.AdultData.Companion.RESPONSE_FIELDS[0])!!
    // Index 1 is the item list. A null list or any null element throws; an empty list stays empty.
    val data = reader.readList(MainSectionQuery.AdultData.Companion.RESPONSE_FIELDS[1],
        AdultListItemReader)!!.map { it!! }
    return MainSectionQuery.AdultData(__typename, data)
  }
}
