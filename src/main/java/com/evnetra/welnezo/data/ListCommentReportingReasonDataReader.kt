/*
 * Parses the top-level query result: a string field, then a list whose items are parsed through
 * ChapterCommentReportingReasonListReader.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

object ListCommentReportingReasonDataReader :
    Function1<ResponseReader, ListCommentReportingReasonQuery.ListChapterCommentReportingReason> {

    override fun invoke(reader: ResponseReader): ListCommentReportingReasonQuery.ListChapterCommentReportingReason {
        val comment = reader.readString(ListCommentReportingReasonQuery.ListChapterCommentReportingReason.RESPONSE_FIELDS[0])!!
        // The list itself must be present, and its elements come back nullable, so each is
        // asserted non-null below; a single null item throws.
        val list = reader.readList(
            ListCommentReportingReasonQuery.ListChapterCommentReportingReason.RESPONSE_FIELDS[1],
            ChapterCommentReportingReasonListReader
        )!!
        return ListCommentReportingReasonQuery.ListChapterCommentReportingReason(
            comment,
            list.map { chapterCommentReportingReason ->
                chapterCommentReportingReason!!
            })
    }
}
