/*
 * Wraps CommentDto.fromReader as a shared Function1. UpdateChapterCommentDataMapper invokes it to
 * read the comment fragment of the update result.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.CommentDto

internal class UpdateChapterCommentFragmentsMapper : Function1<ResponseReader, CommentDto> {
  override fun invoke(reader: ResponseReader): CommentDto {
    return reader.run {
      CommentDto.fromReader(reader = reader)
    }
  }

  companion object {
    val mapper : UpdateChapterCommentFragmentsMapper = UpdateChapterCommentFragmentsMapper()
  }
}
