package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseWriter
import marshaller.CommentListMarshaller

internal object ListItemsWriter: Function2<List<ListChapterCommentsQuery.List>?, ResponseWriter.ListItemWriter, Unit> {
    /**
     * A null list writes no items. Items are written in list order.
     */
    override fun invoke(value: List<ListChapterCommentsQuery.List>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // Each comment entry is written as an object through its own marshaller.
        value?.forEach {
            listItemWriter.writeObject(CommentListMarshaller(it))
        }
    }
}
