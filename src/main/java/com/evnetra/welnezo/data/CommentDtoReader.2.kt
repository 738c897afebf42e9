/*
 * Wraps CommentDto.fromReader as a function object, so it can be passed wherever a reader function
 * is expected.
 */
package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.CommentDto

object CommentDtoReader : Function1<com.apollographql.apollo.api.internal.ResponseReader, CommentDto> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): CommentDto {
        return CommentDto.fromReader(reader)
    }
}
