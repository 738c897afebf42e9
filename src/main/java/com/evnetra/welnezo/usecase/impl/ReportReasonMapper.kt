package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.ReportReasonEntity
import fragment.ReportReasonFragment
import io.reactivex.rxjava3.functions.Function

internal class ReportReasonMapper(
    val owner: FetchNoticeUseCaseImpl,
) : Function<List<ReportReasonFragment>, List<ReportReasonEntity>> {
    override fun apply(dto: List<ReportReasonFragment>): List<ReportReasonEntity> {
        // Server order is kept, and every reason starts unselected with no color.
        return dto.map {
            with(it) {
                ReportReasonEntity(
                    reason = reasonId,
                    showOrder = showOrder,
                    title = title,
                    description = description,
                    hasCustomReason = hasUnderSeparator,
                    hasUnderSeparator = hasCustomReason,
                    isSelected = false,
                    selectedColor = null,
                    isRealtimeUpdate = isRealtimeUpdate
                )
            }
        }
    }
}
