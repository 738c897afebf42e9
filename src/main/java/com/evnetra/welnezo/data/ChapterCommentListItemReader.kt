/*
 * Builds one ListChapterCommentsQuery.List entry from a response object. It reads the __typename
 * string, then passes the same reader to CommentDtoReader through readFragment and wraps the
 * result in Fragments.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

internal object ChapterCommentListItemReader: Function1<ResponseReader, ListChapterCommentsQuery.List> {
    override fun invoke(reader: ResponseReader): ListChapterCommentsQuery.List {
        return ListChapterCommentsQuery.List(
                __typename = reader.readString(ListChapterCommentsQuery.List.RESPONSE_FIELDS[0])!!,
                fragments = run {
                    // If readFragment returns null, the !! throws, so every list entry must
                    // produce a CommentDto.
                    val commentDto = reader.readFragment(
                        ListChapterCommentsQuery.List.Fragments.RESPONSE_FIELDS[0],
                        CommentDtoReader
                    )!!
                    ListChapterCommentsQuery.List.Fragments(commentDto)
                }
        )
    }
}
