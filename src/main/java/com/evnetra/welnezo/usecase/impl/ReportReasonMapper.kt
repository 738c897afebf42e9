package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.ReportReasonEntity
import app.graphql.adapter2.ReportingReasonDto
import io.reactivex.rxjava3.functions.Function

object ReportReasonMapper : Function<List<ReportingReasonDto>, List<ReportReasonEntity>> {
    override fun apply(dto: List<ReportingReasonDto>): List<ReportReasonEntity> {
        // Server order is kept, and every reason starts unselected with no typed reason.
        return dto.map {
            with(it) {
                ReportReasonEntity(
                    reasonId = reasonId,
                    showOrder = showOrder,
                    title = title,
                    description = description,
                    hasUnderSeparator = hasUnderSeparator,
                    hasCustomReason = hasCustomReason,
                    selected = false,
                    inputReason = null,
                    isRealtimeUpdate = isRealtimeUpdate
                )
            }
        }
    }
}
