package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object NewDataMapper: (ResponseReader) -> MainSectionQuery.NewData {
  override fun invoke(reader: ResponseReader): MainSectionQuery.NewData {
    val __typename = reader.readString(MainSectionQuery.NewData.Companion.RESPONSE_FIELDS[0])!!
    // A null list or null element throws; an empty list yields NewData with no items.
    val data = reader.readList(MainSectionQuery.NewData.Companion.RESPONSE_FIELDS[1],
        NewListItemReader)!!.map { it!! }
    return MainSectionQuery.NewData(__typename, data)
  }
}
