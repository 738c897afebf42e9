/*
 * Parses the ReportChapterComment payload: a type name, the reported comment and the report count.
 * The comment object is parsed by ReportChapterCommentCommentMapper.mapper inside readObject.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.ResponseReader

internal class ReportChapterCommentDataMapper : Function1<ResponseReader, ReportChapterCommentMutation.ReportChapterComment> {
  override fun invoke(reader: ResponseReader): ReportChapterCommentMutation.ReportChapterComment {
    return reader.run {
      // reportCount comes from readInt as a nullable value. The !! turns it into a plain Int and
      // throws if the server sent null.
      ReportChapterCommentMutation.ReportChapterComment(
          typename = readString(ReportChapterCommentMutation.ReportChapterComment.RESPONSE_FIELDS[0])!!,
          comment = readObject<ReportChapterCommentMutation.Comment>(ReportChapterCommentMutation.ReportChapterComment.RESPONSE_FIELDS[1]) { reader ->
            ReportChapterCommentCommentMapper.mapper.invoke(reader)
          }!!,
          reportCount = readInt(ReportChapterCommentMutation.ReportChapterComment.RESPONSE_FIELDS[2])!!
      )
    }
  }

  companion object {
    val mapper : ReportChapterCommentDataMapper = ReportChapterCommentDataMapper()
  }
}
