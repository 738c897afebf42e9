/*
 * Adapts ChapterCommentReportingReasonItemReader for lists: each list item is read as an object
 * and parsed by that reader.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

object ChapterCommentReportingReasonListReader :
    Function1<ResponseReader.ListItemReader, ListCommentReportingReasonQuery.List> {

    override fun invoke(reader: ResponseReader.ListItemReader): ListCommentReportingReasonQuery.List =
        reader.readObject(ChapterCommentReportingReasonItemReader)
}
