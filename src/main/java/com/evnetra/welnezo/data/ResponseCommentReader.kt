/*
 * Wraps the ResponseCommentDto constructor as a function value, so readers can be passed where a
 * ResponseReader mapping is expected.
 */
package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.ResponseCommentDto

internal object ResponseCommentReader : (com.apollographql.apollo.api.internal.ResponseReader) -> ResponseCommentDto {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): ResponseCommentDto = ResponseCommentDto(reader)
}
