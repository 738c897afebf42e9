package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import readers.ResponseReaderSupport

internal object ChapterCommentWriteItemReader : (ResponseReader) -> GetCanUserWriteCommentQuery.ListChapterCommentV3 {
  /**
   * Arguments are evaluated left to right. A null first field throws NullPointerException before
   * the boolean field is read.
   */
  public override fun invoke(reader: ResponseReader): GetCanUserWriteCommentQuery.ListChapterCommentV3 =
      GetCanUserWriteCommentQuery.ListChapterCommentV3(
      reader.readString(GetCanUserWriteCommentQuery.ListChapterCommentV3.RESPONSE_FIELDS[0])!!,
      // Reads the second field as a non-null boolean.
      ResponseReaderSupport.readRequiredBoolean(reader,
          GetCanUserWriteCommentQuery.ListChapterCommentV3.RESPONSE_FIELDS[1])
    )
}
