/*
 * Turns notice entities from the use case into display rows: each creation date becomes
 * day.month.year text, and the entity whose id equals selectedId starts expanded. The view model's
 * load uses it as an Rx map step.
 */
package com.evnetra.welnezo.ui.notice

import com.evnetra.welnezo.model.Notice
import com.evnetra.welnezo.usecase.entities.NoticeEntity
import io.reactivex.rxjava3.functions.Function

class NoticeEntityMapper(
        private val viewModel: NoticeViewModel,
        private val selectedId: Int?
) : Function<List<NoticeEntity>, List<Notice>> {

    override fun apply(source: List<NoticeEntity>) = source.map { noticeEntity ->
        val formattedDate = noticeEntity.createdAt.run { "${dayOfMonth}.${monthOfYear}.$year" }
        // The notice opened from the navigation event starts expanded.
        val selected = selectedId != null && noticeEntity.id == selectedId

        Notice(
            id = noticeEntity.id,
            title = noticeEntity.title,
            content = noticeEntity.content,
            createdAt = formattedDate,
            isExpanded = selected
        )
    }

}
