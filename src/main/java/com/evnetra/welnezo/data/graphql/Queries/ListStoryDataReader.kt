/*
 * Builds ListStoryData from a required string, an untilId read with readInt, and a story list
 * whose elements StoryItemListReader parses.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListStoryDataReader : Function1<ResponseReader, ListStoryData> {
  override fun invoke(reader: ResponseReader): ListStoryData {
    val liststory = reader.readString(ListStoryData.RESPONSE_FIELDS[0])!!
    // untilId is kept exactly as readInt returns it, with no null check.
    val untilId = reader.readInt(ListStoryData.RESPONSE_FIELDS[1])
    // Both the list and each of its elements are forced non-null, so a null list or a null entry
    // throws.
    val storys = reader.readList(ListStoryData.RESPONSE_FIELDS[2], StoryItemListReader)!!
      .map { it!! }
    return ListStoryData(
      liststory = liststory,
      untilId = untilId,
      storys = storys
    )
  }
}
