/*
 * Wraps CommonCommentDto.invoke as a lambda that reads one CommonCommentDto from a ResponseReader.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

val responseCommentCommonCommentReader: (ResponseReader) -> CommonCommentDto = { reader ->
    CommonCommentDto.invoke(reader)
}
