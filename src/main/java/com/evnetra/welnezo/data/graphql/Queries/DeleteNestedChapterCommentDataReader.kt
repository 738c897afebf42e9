/*
 * Builds DeleteNestedChapterCommentData from one response object, reading a required string at
 * RESPONSE_FIELDS[0] and the commentId through DoubleFieldReader at RESPONSE_FIELDS[1].
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import readers.DoubleFieldReader

internal object DeleteNestedChapterCommentDataReader :
    Function1<ResponseReader, DeleteNestedChapterCommentData> {
  override fun invoke(reader: ResponseReader): DeleteNestedChapterCommentData {
    // Throws on a null string, so no partial result is returned.
    val responsePath = reader.readString(DeleteNestedChapterCommentData.RESPONSE_FIELDS[0])!!
    val commentId = DoubleFieldReader.read(reader,
        DeleteNestedChapterCommentData.RESPONSE_FIELDS[1])
    return DeleteNestedChapterCommentData(
      responsePath = responsePath,
      commentId = commentId
    )
  }
}
