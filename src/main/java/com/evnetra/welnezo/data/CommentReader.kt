/*
 * Builds a chapter Comment from a j6.j_2 reader, requiring field 0 from h and wrapping the result
 * of e with ResponseCommentReader in Fragments; a null throws.
 */
package com.evnetra.welnezo.data

internal object CommentReader : (j6.j_2) -> CancelLikeChapterCommentMutation.Comment {
  override fun invoke(reader: j6.j_2): CancelLikeChapterCommentMutation.Comment
      = reader.run {
    CancelLikeChapterCommentMutation.Comment(
        h(CancelLikeChapterCommentMutation.Comment.FIELDS[0])!!,
        CancelLikeChapterCommentMutation.Comment.Fragments(
            e(CancelLikeChapterCommentMutation.Comment.Fragments.FIELDS[0], ResponseCommentReader)!!
        )
    )
  }
}
