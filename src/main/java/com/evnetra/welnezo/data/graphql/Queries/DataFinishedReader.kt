/*
 * Reads the finished section: its __typename, then its list of List3 items. Each item is read by
 * WebNovelFinishedListItemReader and FinishedListReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the [WebNovelMainTabStoryQuery.Finished] section of the query data.
 */
internal object DataFinishedReader : Function1<ResponseReader, WebNovelMainTabStoryQuery.Finished> {
  public override fun invoke(reader: ResponseReader): WebNovelMainTabStoryQuery.Finished =
      with(reader) {
    // The map { it!! } step converts List<List3?> to List<List3> and throws on the first null
    // element.
    WebNovelMainTabStoryQuery.Finished(
      __typename = readString(WebNovelMainTabStoryQuery.Finished.Companion.fields[0])!!,
      list = readList<WebNovelMainTabStoryQuery.List3>(WebNovelMainTabStoryQuery.Finished.Companion.fields[1])
          { reader ->
        WebNovelFinishedListItemReader(reader)
      }!!.map { it!! }
    )
  }
}
