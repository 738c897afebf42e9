/*
 * Builds a CancelLikeChapterComment from a j6.j_2 reader, taking field 0 from h and field 1 from d
 * with CommentReader; a null from either throws NullPointerException.
 */
package com.evnetra.welnezo.data

internal object CancelLikeChapterCommentDataReader : (j6.j_2) -> CancelLikeChapterCommentMutation.CancelLikeChapterComment {
  override fun invoke(reader: j6.j_2): CancelLikeChapterCommentMutation.CancelLikeChapterComment
      = reader.run {
    CancelLikeChapterCommentMutation.CancelLikeChapterComment(
        h(CancelLikeChapterCommentMutation.CancelLikeChapterComment.FIELDS[0])!!,
        d(CancelLikeChapterCommentMutation.CancelLikeChapterComment.FIELDS[1], CommentReader)!!
    )
  }
}
