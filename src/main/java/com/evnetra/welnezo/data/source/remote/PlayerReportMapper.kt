package com.evnetra.welnezo.data.source.remote

import com.evnetra.welnezo.data.dto.PlayerReportDto
import app.graphql.operation.PlayerReportQuery

object PlayerReportMapper : io.reactivex.rxjava3.functions.Function<com.apollographql.apollo3.api.ApolloResponse<*>, PlayerReportDto> {
    override fun apply(response: com.apollographql.apollo3.api.ApolloResponse<*>): PlayerReportDto {
        val report = (response.data as PlayerReportQuery.Data).getUserPlayerReport

        // A missing url becomes an empty string; the other fields are copied as they are.
        return PlayerReportDto(
            reportId = report.reportId,
            storyId = report.storyId,
            storyName = report.storyName,
            url = report.url.orEmpty(),
            endingId = report.endingId,
        )
    }
}
