/*
 * Turns one response object into a list entry, passing the embedded fragment to
 * ReportingReasonDtoReader.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

object ChapterCommentReportingReasonItemReader :
    Function1<ResponseReader, ListCommentReportingReasonQuery.List> {

    /**
     * Both the first string field and the fragment are asserted non-null, so a missing value
     * throws NullPointerException instead of producing a partial entry.
     */
    override fun invoke(reader: ResponseReader): ListCommentReportingReasonQuery.List =
        ListCommentReportingReasonQuery.List(
            reader.readString(ListCommentReportingReasonQuery.List.RESPONSE_FIELDS[0])!!,
            ListCommentReportingReasonQuery.List.Fragments(
                reader.readFragment(
                    ListCommentReportingReasonQuery.List.Fragments.RESPONSE_FIELDS[0],
                    ReportingReasonDtoReader
                )!!
            )
        )
}
