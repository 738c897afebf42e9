package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListReader: Function1<ResponseReader.ListItemReader, ListChapterCommentsQuery.List> {
    override fun invoke(reader: ResponseReader.ListItemReader): ListChapterCommentsQuery.List {
        // Each list entry is an object, and ChapterCommentListItemReader reads its fields.
        return reader.readObject(ChapterCommentListItemReader)
    }
}
