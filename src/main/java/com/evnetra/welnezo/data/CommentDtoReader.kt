/*
 * Adapts CommentDto.invoke to the Function1 shape that readFragment takes, so readers can pass
 * this object directly.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.CommentDto

internal object CommentDtoReader: Function1<ResponseReader, CommentDto> {
    override fun invoke(reader: ResponseReader): CommentDto { return CommentDto.invoke(reader) }
}
