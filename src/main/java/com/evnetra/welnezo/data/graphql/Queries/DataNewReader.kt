/*
 * Reads the new section: __typename, then a list whose elements WebNovelNewListItemReader turns
 * into List items through NewListReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the [WebNovelMainTabStoryQuery.New_] section of the query data.
 */
internal object DataNewReader : Function1<ResponseReader, WebNovelMainTabStoryQuery.New_> {
  public override fun invoke(reader: ResponseReader): WebNovelMainTabStoryQuery.New_ = with(reader)
      {
    // Index 0 of New_.fields is read as a string and index 1 as a list, so the companion's fields
    // array must keep that order.
    WebNovelMainTabStoryQuery.New_(
      __typename = readString(WebNovelMainTabStoryQuery.New_.Companion.fields[0])!!,
      list = readList<WebNovelMainTabStoryQuery.List>(WebNovelMainTabStoryQuery.New_.Companion.fields[1]) {
          reader ->
        WebNovelNewListItemReader(reader)
      }!!.map { it!! }
    )
  }
}
