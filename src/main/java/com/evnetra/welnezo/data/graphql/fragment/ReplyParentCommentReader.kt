/*
 * Wraps CommentDto.invoke as a lambda that reads one CommentDto.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

val replyParentCommentReader: (ResponseReader) -> CommentDto = { reader ->
    CommentDto.invoke(reader)
}
