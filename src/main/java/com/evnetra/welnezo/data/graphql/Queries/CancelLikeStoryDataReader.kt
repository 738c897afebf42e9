/*
 * Builds CancelLikeStoryData from one response object: a required string at RESPONSE_FIELDS[0] and
 * a storyId read through DoubleFieldReader at RESPONSE_FIELDS[1].
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import readers.DoubleFieldReader

internal object CancelLikeStoryDataReader : Function1<ResponseReader, CancelLikeStoryData> {
  override fun invoke(reader: ResponseReader): CancelLikeStoryData {
    // A null string stops the read with an exception from !!.
    val responsePath = reader.readString(CancelLikeStoryData.RESPONSE_FIELDS[0])!!
    val storyId = DoubleFieldReader.read(reader, CancelLikeStoryData.RESPONSE_FIELDS[1])
    return CancelLikeStoryData(
      responsePath = responsePath,
      storyId = storyId
    )
  }
}
