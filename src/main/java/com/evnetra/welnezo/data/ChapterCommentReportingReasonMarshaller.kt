/*
 * Writes a list of entries back to a response writer, one object per element, using each entry's
 * own marshaller.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseWriter

object ChapterCommentReportingReasonMarshaller :
    Function2<List<ListCommentReportingReasonQuery.List>?, ResponseWriter.ListItemWriter, Unit> {

    override fun invoke(
        t: List<ListCommentReportingReasonQuery.List>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // A null list writes nothing.
        t?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
        }
    }
}
