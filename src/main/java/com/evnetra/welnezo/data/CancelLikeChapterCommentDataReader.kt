package com.evnetra.welnezo.data

/**
 * Reads the first field and the nested comment through CommentReader. Both are required, and null
 * throws.
 */
internal object CancelLikeChapterCommentDataReader : (com.apollographql.apollo.api.internal.ResponseReader) -> CancelLikeChapterCommentMutation.CancelLikeChapterComment {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): CancelLikeChapterCommentMutation.CancelLikeChapterComment
      = reader.run {
    CancelLikeChapterCommentMutation.CancelLikeChapterComment(
        h(CancelLikeChapterCommentMutation.CancelLikeChapterComment.FIELDS[0])!!,
        d(CancelLikeChapterCommentMutation.CancelLikeChapterComment.FIELDS[1], CommentReader)!!
    )
  }
}
