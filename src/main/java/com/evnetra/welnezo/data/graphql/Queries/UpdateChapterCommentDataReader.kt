/*
 * Parses the UpdateChapterComment mutation result into its __typename and the integer commentId.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader

/**
 * Responsible for reading a class instance from a [ResponseReader]
 */
internal class UpdateChapterCommentDataReader private constructor() : Function1<ResponseReader,
    UpdateChapterCommentMutation.UpdateChapterComment> {
  /**
   * Field 0 is the type name and field 1 the comment id, and both reads end in !!, so a null
   * commentId in the response throws and never reaches the caller.
   */
  override fun invoke(responseReader: ResponseReader): UpdateChapterCommentMutation.UpdateChapterComment =
      UpdateChapterCommentMutation.UpdateChapterComment(
          __typename = responseReader.readString(UpdateChapterCommentMutation.UpdateChapterComment.responseFields[0])!!,
          commentId = responseReader.readInt(UpdateChapterCommentMutation.UpdateChapterComment.responseFields[1])!!
      )

  companion object {
    val instance: UpdateChapterCommentDataReader = UpdateChapterCommentDataReader()
  }
}
