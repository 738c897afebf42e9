/*
 * Adapts ResponseCommentDto.fromReader to the Function1 shape that readFragment expects.
 * ReportChapterCommentCommentMapper invokes it through the shared mapper instance.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.ResponseCommentDto

internal class ReportChapterCommentFragmentsMapper : Function1<ResponseReader, ResponseCommentDto> {
  override fun invoke(reader: ResponseReader): ResponseCommentDto {
    return reader.run {
      ResponseCommentDto.fromReader(reader = reader)
    }
  }

  companion object {
    val mapper : ReportChapterCommentFragmentsMapper = ReportChapterCommentFragmentsMapper()
  }
}
