/*
 * Builds ReportChapterCommentMutation.Comment: its type name plus a Fragments wrapper holding a
 * ResponseCommentDto. ReportChapterCommentFragmentsMapper.mapper parses that DTO, and
 * ReportChapterCommentDataMapper calls this mapper for its comment field.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.ResponseCommentDto

internal class ReportChapterCommentCommentMapper : Function1<ResponseReader, ReportChapterCommentMutation.Comment> {
  override fun invoke(reader: ResponseReader): ReportChapterCommentMutation.Comment {
    return reader.run {
      // The type name and the fragment both use !!, so either null value throws a
      // NullPointerException during parsing.
      ReportChapterCommentMutation.Comment(
          typename = readString(ReportChapterCommentMutation.Comment.RESPONSE_FIELDS[0])!!,
          fragments = ReportChapterCommentMutation.Comment.Fragments(
              responseCommentDto = readFragment<ResponseCommentDto>(ReportChapterCommentMutation.Comment.Fragments.RESPONSE_FIELDS[0]) { reader ->
                ReportChapterCommentFragmentsMapper.mapper.invoke(reader)
        }!!)
      )
    }
  }

  companion object {
    val mapper : ReportChapterCommentCommentMapper = ReportChapterCommentCommentMapper()
  }
}
