/*
 * Builds a comment author from a response object by reading three descriptors in order. Fields 0
 * and 2 are required, and a null throws at !!, while the string at index 1 may be null.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object CommonCommentAuthorReader : (ResponseReader) -> CommonCommentDto.Author {
    override fun invoke(reader: ResponseReader): CommonCommentDto.Author {
        return CommonCommentDto.Author(
            reader.readString(CommonCommentDto.Author.responseFields[0])!!,
            reader.readString(CommonCommentDto.Author.responseFields[1]),
            reader.readInt(CommonCommentDto.Author.responseFields[2])!!
        )
    }
}
