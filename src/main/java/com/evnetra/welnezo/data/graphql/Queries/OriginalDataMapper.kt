package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object OriginalDataMapper: (ResponseReader) -> MainSectionQuery.OriginalData {
  override fun invoke(reader: ResponseReader): MainSectionQuery.OriginalData {
    val __typename = reader.readString(MainSectionQuery.OriginalData.Companion.RESPONSE_FIELDS[0])!!
    // RESPONSE_FIELDS[1] must be the list field. Any null entry in it throws via it!!.
    val data = reader.readList(MainSectionQuery.OriginalData.Companion.RESPONSE_FIELDS[1],
        OriginalListItemReader)!!.map { it!! }
    return MainSectionQuery.OriginalData(__typename, data)
  }
}
