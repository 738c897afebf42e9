package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.ResponseCommentDto

/**
 * Wraps ResponseCommentDto.fromReader as a function for readFragment in LikedChapterCommentReader.
 */
object ResponseCommentDtoReader: (ResponseReader) -> ResponseCommentDto {
  override fun invoke(reader: ResponseReader): ResponseCommentDto {
      return ResponseCommentDto.fromReader(reader)
  }
}
