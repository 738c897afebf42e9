/*
 * Reads the adult section: its __typename, then its list. Each list element is built by
 * WebNovelAdultListItemReader and, in turn, by AdultListReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the [WebNovelMainTabStoryQuery.Adult] section of the query data.
 */
internal object DataAdultReader : Function1<ResponseReader, WebNovelMainTabStoryQuery.Adult> {
  public override fun invoke(reader: ResponseReader): WebNovelMainTabStoryQuery.Adult =
      with(reader) {
    // The !!.map { it!! } step rejects a null list or any null element. For example, items [a,
    // null, c] throw NullPointerException instead of yielding two items.
    WebNovelMainTabStoryQuery.Adult(
      __typename = readString(WebNovelMainTabStoryQuery.Adult.Companion.fields[0])!!,
      list = readList<WebNovelMainTabStoryQuery.List2>(WebNovelMainTabStoryQuery.Adult.Companion.fields[1])
      { reader ->
        WebNovelAdultListItemReader(reader)
      }!!.map { it!! }
    )
  }
}
