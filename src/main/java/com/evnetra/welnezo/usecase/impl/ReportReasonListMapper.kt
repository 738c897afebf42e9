/*
 * Maps each reporting reason DTO to a ReportReasonEntity in the same order, copying its id, show
 * order, title, description and flags.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.ReportReasonEntity
import io.reactivex.rxjava3.functions.Function
import app.graphql.adapter2.ReportingReasonDto

class ReportReasonListMapper(
    private val holder: ApiObservableUseCaseImpl
) : Function<List<ReportingReasonDto>, List<ReportReasonEntity>> {
    override fun apply(source: List<ReportingReasonDto>): List<ReportReasonEntity> {
        return source.map {
            // The seventh and eighth arguments are fixed to false and null for every entity,
            // whatever the DTO holds.
            ReportReasonEntity(
                it.reasonId,
                it.showOrder,
                it.title,
                it.description,
                it.hasUnderSeparator,
                it.hasCustomReason,
                false,
                null,
                it.isRealtimeUpdate
            )
        }
    }
}
