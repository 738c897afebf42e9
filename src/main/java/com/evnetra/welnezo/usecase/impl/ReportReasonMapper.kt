/*
 * Converts the server's report reasons into reason entities, copying each field and adding the
 * state the selection screen needs.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.ReportReasonEntity
import app.graphql.adapter2.StoryReportReasonDto
import io.reactivex.rxjava3.functions.Function

/**
 * A stateless object, so one instance can be shared by any stream; an empty list maps to an empty
 * list.
 */
object ReportReasonMapper : Function<List<StoryReportReasonDto>, List<ReportReasonEntity>> {
    override fun apply(dto: List<StoryReportReasonDto>): List<ReportReasonEntity> {
        // Server order is kept, and every reason starts unselected with no typed text.
        return dto.map {
            with(it) {
                ReportReasonEntity(
                    reasonId = reasonId,
                    showOrder = showOrder,
                    title = title,
                    description = description,
                    hasCustomReason = hasCustomReason,
                    hasUnderSeparator = hasUnderSeparator,
                    selected = false,
                    inputReason = null,
                    isRealtimeUpdate = isRealtimeUpdate
                )
            }
        }
    }
}
