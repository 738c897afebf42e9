/*
 * Converts a list of notice DTOs into notice entities one for one, keeping order and size, so an
 * empty list maps to an empty list.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.NoticeDto
import com.evnetra.welnezo.usecase.entities.NoticeEntity
import io.reactivex.rxjava3.functions.Function

class NoticeListMapperImpl(
    private val noticeMapper: ObservableMapUseCaseImpl
) : Function<List<NoticeDto>, List<NoticeEntity>> {

    /**
     * Fields copy straight across, with contents becoming content and noticeId becoming id.
     */
    override fun apply(value: List<NoticeDto>): List<NoticeEntity> {
        return value.map { dto ->    // 리스트 내의 각 NoticeDto 요소를 순회 하면서
            NoticeEntity(
                content = dto.contents,
                createdAt = dto.createdAt,
                id = dto.noticeId,
                title = dto.title,
            )
        }
    }

}
