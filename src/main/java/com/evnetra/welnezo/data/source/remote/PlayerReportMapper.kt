package com.evnetra.welnezo.data.source.remote

import com.evnetra.welnezo.data.dto.PlayerReportDto
import app.graphql.operation.PlayerReportQuery

object PlayerReportMapper : io.reactivex.rxjava3.functions.Function<com.apollographql.apollo3.api.ApolloResponse<*>, PlayerReportDto> {
    override fun apply(response: com.apollographql.apollo3.api.ApolloResponse<*>): PlayerReportDto {
        val report = (response.c as PlayerReportQuery.Data).report

        // A missing extra becomes an empty string; the other fields are copied as they are.
        return PlayerReportDto(
            storyId = report.storyId,
            chapterId = report.chapterId,
            message = report.message,
            extra = report.extra.orEmpty(),
            reason = report.reason
        )
    }
}
