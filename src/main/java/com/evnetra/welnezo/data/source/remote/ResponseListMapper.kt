/*
 * Turns a story-reporting-reason query response into StoryReportReasonDto values, one per entry of
 * listChallengeStoryReportingReason.list; an empty list gives an empty result, and null data makes
 * !! throw.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.StoryReportReasonDto
import app.graphql.operation.ListStoryReportingReasonQuery
import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.rxjava3.functions.Function

object ResponseListMapper: Function<ApolloResponse<ListStoryReportingReasonQuery.Data>, List<StoryReportReasonDto>> {
    override fun apply(response: ApolloResponse<ListStoryReportingReasonQuery.Data>): List<StoryReportReasonDto> {
        return response.data!!.listChallengeStoryReportingReason.list.run {
            map { it.storyReportReasonDto }
        }
    }
}
