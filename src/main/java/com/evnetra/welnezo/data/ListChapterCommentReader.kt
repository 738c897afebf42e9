/*
 * Reads the listChapterComment object by fixed index into ListChapterComment.RESPONSE_FIELDS:
 * typename, the comment list through ListReader, then page and totalCount.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListChapterCommentReader: Function1<ResponseReader, ListChapterCommentsQuery.ListChapterComment> {
    override fun invoke(reader: ResponseReader): ListChapterCommentsQuery.ListChapterComment {
        val fields = ListChapterCommentsQuery.ListChapterComment.RESPONSE_FIELDS
        return ListChapterCommentsQuery.ListChapterComment(
            __typename = reader.readString(fields[0])!!,
            list = reader.readList(fields[1], ListReader)!!.map { it!! },
            page = reader.readInt(fields[2])!!,
            totalCount = reader.readInt(fields[3])!!
        )
    }
}
