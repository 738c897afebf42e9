package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.ResponseCommentDto

/**
 * Delegates all field reading to the ResponseCommentDto constructor.
 */
internal object ResponseCommentReader : (j6.j_2) -> ResponseCommentDto {
  override fun invoke(reader: j6.j_2): ResponseCommentDto = ResponseCommentDto(reader)
}
