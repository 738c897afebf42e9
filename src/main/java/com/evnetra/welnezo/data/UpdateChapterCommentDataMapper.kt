/*
 * Parses the UpdateChapterComment payload of UpdateChapterCommentMutation. Unlike the other
 * payload mappers, it reads no nested object field: it takes the type name, then a CommentDto
 * fragment straight from the payload through UpdateChapterCommentFragmentsMapper.mapper.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.CommentDto

internal class UpdateChapterCommentDataMapper : Function1<ResponseReader, UpdateChapterCommentMutation.UpdateChapterComment> {
  override fun invoke(reader: ResponseReader): UpdateChapterCommentMutation.UpdateChapterComment {
    return reader.run {
      // The fragment key comes from Fragments.RESPONSE_FIELDS[0]. A null fragment or type name
      // throws on the !!.
      UpdateChapterCommentMutation.UpdateChapterComment(
          typename = readString(UpdateChapterCommentMutation.UpdateChapterComment.RESPONSE_FIELDS[0])!!,
          fragments = UpdateChapterCommentMutation.UpdateChapterComment.Fragments(
              commentDto = readFragment<CommentDto>(UpdateChapterCommentMutation.UpdateChapterComment.Fragments.RESPONSE_FIELDS[0]) { reader ->
                UpdateChapterCommentFragmentsMapper.mapper.invoke(reader)
        }!!)
      )
    }
  }

  companion object {
    val mapper : UpdateChapterCommentDataMapper = UpdateChapterCommentDataMapper()
  }
}
