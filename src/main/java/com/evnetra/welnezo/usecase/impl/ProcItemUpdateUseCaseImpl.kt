package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.mapper.StoryItemUpdateMapper
import app.story.state.ItemUpdater
import io.reactivex.rxjava3.core.Observable

/**
 * The item update of a chapter: one item operation applied to the chapter's play data.
 */
class ProcItemUpdateUseCaseImpl(
    val apiService: StoryApiService,
    val playDataFactory: ItemUpdater,
    val mapper: StoryItemUpdateMapper
) {
    data class Param(
        val storyId: Int,
        val chapterId: Int,
        val itemName: String,
        val op: String,
        val value: String
    )

    /**
     * Applies the operation to the current play data and saves the result before emitting the
     * item's old value. A missing item counts as "0", so the old value is never null.
     */
    operator fun invoke(param: Param): Observable<String> =
        apiService.getPlayData(param.storyId, param.chapterId).map { source ->
            val oldValue = (source.items[param.itemName] ?: "0").toString()
            val newPlayData = playDataFactory.applyItemOp(param.itemName, param.value, param.op, source)
            apiService.savePlayData(param.storyId, param.chapterId, newPlayData)
            oldValue
        }
}
