/*
 * Builds ChapterCommentChapterData, the chapter object nested in CreateChapterCommentData, from a
 * required id string and an order value read through IntFieldReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import readers.IntFieldReader

internal object ChapterCommentChapterDataReader : Function1<ResponseReader, ChapterCommentChapterData>
    {
  override fun invoke(reader: ResponseReader): ChapterCommentChapterData {
    // Throws if id is null.
    val id = reader.readString(ChapterCommentChapterData.RESPONSE_FIELDS[0])!!
    val order = IntFieldReader.read(reader, ChapterCommentChapterData.RESPONSE_FIELDS[1])
    return ChapterCommentChapterData(
      id = id,
      order = order
    )
  }
}
