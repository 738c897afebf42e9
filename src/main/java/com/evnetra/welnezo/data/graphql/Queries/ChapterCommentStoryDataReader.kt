/*
 * Builds ChapterCommentStoryData, the story object nested in CreateChapterCommentData, from two
 * required strings: id, then title.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object ChapterCommentStoryDataReader : Function1<ResponseReader, ChapterCommentStoryData> {
  override fun invoke(reader: ResponseReader): ChapterCommentStoryData {
    val id = reader.readString(ChapterCommentStoryData.RESPONSE_FIELDS[0])!!
    // Both fields use !!, so if either is null the whole nested read fails.
    val title = reader.readString(ChapterCommentStoryData.RESPONSE_FIELDS[1])!!
    return ChapterCommentStoryData(
      id = id,
      title = title
    )
  }
}
