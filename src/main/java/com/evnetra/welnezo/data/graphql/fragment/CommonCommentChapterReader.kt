/*
 * Builds a comment's chapter from a response object by reading four descriptors in order, two
 * strings and then two integers. Each is asserted non-null with !!, so any missing value throws
 * NullPointerException.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object CommonCommentChapterReader : (ResponseReader) -> CommonCommentDto.Chapter {
    override fun invoke(reader: ResponseReader): CommonCommentDto.Chapter {
        return CommonCommentDto.Chapter(
            reader.readString(CommonCommentDto.Chapter.responseFields[0])!!,
            reader.readString(CommonCommentDto.Chapter.responseFields[1])!!,
            reader.readInt(CommonCommentDto.Chapter.responseFields[2])!!,
            reader.readInt(CommonCommentDto.Chapter.responseFields[3])!!
        )
    }
}
