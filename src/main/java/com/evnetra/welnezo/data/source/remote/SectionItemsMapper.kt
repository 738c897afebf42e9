/*
 * Maps the chapter-comment reporting-reason response to ReportingReasonDto objects, copying the
 * seven fields one to one and keeping the list's order, since showOrder is copied but never used
 * to sort. Null data throws at the !!, and an empty list maps to an empty list.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.rxjava3.functions.Function
import app.graphql.adapter2.ReportingReasonDto
import app.graphql.operation.ListChapterCommentReportingReasonQuery

object SectionItemsMapper :
    Function<ApolloResponse<ListChapterCommentReportingReasonQuery.Data>, List<ReportingReasonDto>> {
    override fun apply(t: ApolloResponse<ListChapterCommentReportingReasonQuery.Data>): List<ReportingReasonDto> {
        return t.data!!.listChapterCommentReportingReason.list.map {
            ReportingReasonDto(
                reasonId = it.reasonId,
                showOrder = it.showOrder,
                title = it.title,
                description = it.description,
                hasUnderSeparator = it.hasUnderSeparator,
                hasCustomReason = it.hasCustomReason,
                isRealtimeUpdate = it.isRealtimeUpdate,
            )
        }
    }
}
