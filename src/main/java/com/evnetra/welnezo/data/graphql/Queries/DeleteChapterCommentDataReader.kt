/*
 * Builds DeleteChapterCommentData from one response object: a required string at
 * RESPONSE_FIELDS[0] and a commentId read through DoubleFieldReader at RESPONSE_FIELDS[1].
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import readers.DoubleFieldReader

internal object DeleteChapterCommentDataReader : Function1<ResponseReader, DeleteChapterCommentData>
    {
  override fun invoke(reader: ResponseReader): DeleteChapterCommentData {
    // A null string throws through !! before the commentId is read.
    val responsePath = reader.readString(DeleteChapterCommentData.RESPONSE_FIELDS[0])!!
    val commentId = DoubleFieldReader.read(reader, DeleteChapterCommentData.RESPONSE_FIELDS[1])
    return DeleteChapterCommentData(
      responsePath = responsePath,
      commentId = commentId
    )
  }
}
