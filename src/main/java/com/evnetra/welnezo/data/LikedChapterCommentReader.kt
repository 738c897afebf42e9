/*
 * Parses the comment object nested in the LikeChapterComment result by reading its typename string
 * and its ResponseCommentDto fragment through ResponseCommentDtoReader, then wrapping the fragment
 * in Fragments.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.ResponseCommentDto

object LikedChapterCommentReader: (ResponseReader) -> LikeChapterCommentMutation.Comment {
  override fun invoke(reader: ResponseReader): LikeChapterCommentMutation.Comment {
      val f0 = reader.readString(LikeChapterCommentMutation.Comment.RESPONSE_FIELDS[0])!!
      // The fragment is keyed by the Fragments field list, not by Comment's own RESPONSE_FIELDS,
      // and the !! makes a missing fragment throw.
      val f1 = reader.readFragment<ResponseCommentDto>(LikeChapterCommentMutation.Comment.Fragments.RESPONSE_FIELDS[0], ResponseCommentDtoReader)!!
      return LikeChapterCommentMutation.Comment(
        f0,
        LikeChapterCommentMutation.Comment.Fragments(f1)
      )
  }
}
