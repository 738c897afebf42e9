/*
 * Builds the LikeChapterComment mutation result from a response by reading its typename string and
 * then its nested comment object, which LikedChapterCommentReader parses.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

object LikeChapterCommentReader: (ResponseReader) -> LikeChapterCommentMutation.LikeChapterComment {
  override fun invoke(reader: ResponseReader): LikeChapterCommentMutation.LikeChapterComment {
      val f0 = reader.readString(LikeChapterCommentMutation.LikeChapterComment.RESPONSE_FIELDS[0])!!
      // readObject opens a child reader on the comment field, and the lambda hands it to
      // LikedChapterCommentReader; a null comment throws through the trailing !!.
      val f1 = reader.readObject<LikeChapterCommentMutation.Comment>(LikeChapterCommentMutation.LikeChapterComment.RESPONSE_FIELDS[1]) { reader ->
            LikedChapterCommentReader(reader)
          }!!
      return LikeChapterCommentMutation.LikeChapterComment(
        f0,
        f1
      )
  }
}
