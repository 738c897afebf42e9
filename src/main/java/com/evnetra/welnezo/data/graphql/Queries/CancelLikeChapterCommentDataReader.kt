/*
 * Builds CancelLikeChapterCommentData from one response object, reading a required string from
 * RESPONSE_FIELDS[0] and the commentId through IntFieldReader from RESPONSE_FIELDS[1].
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import readers.IntFieldReader

internal object CancelLikeChapterCommentDataReader :
    Function1<ResponseReader, CancelLikeChapterCommentData> {
  override fun invoke(reader: ResponseReader): CancelLikeChapterCommentData {
    // The index must match this field's position in CancelLikeChapterCommentData.RESPONSE_FIELDS,
    // and a null value throws.
    val responsePath = reader.readString(CancelLikeChapterCommentData.RESPONSE_FIELDS[0])!!
    val commentId = IntFieldReader.read(reader, CancelLikeChapterCommentData.RESPONSE_FIELDS[1])
    return CancelLikeChapterCommentData(
      responsePath = responsePath,
      commentId = commentId
    )
  }
}
