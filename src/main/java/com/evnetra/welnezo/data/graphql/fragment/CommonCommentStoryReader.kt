/*
 * Builds a comment's story from a response object by reading a string, an integer and a string by
 * descriptor position. All three are required, so a null throws.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object CommonCommentStoryReader : (ResponseReader) -> CommonCommentDto.Story {
    override fun invoke(reader: ResponseReader): CommonCommentDto.Story {
        return CommonCommentDto.Story(
            reader.readString(CommonCommentDto.Story.responseFields[0])!!,
            reader.readInt(CommonCommentDto.Story.responseFields[1])!!,
            reader.readString(CommonCommentDto.Story.responseFields[2])!!
        )
    }
}
