/*
 * Builds the entity for a chapter being played from a pair of chapter info and its list, using the
 * services that ChapterModels exposes. For each pair it reads the stored play history for the
 * story and chapter in startRequest, and prepares jsCalculator with the chapter's upcId. It then
 * maps info, history and list through storyEntityMapper, and saves the resulting entity's playData
 * through the API before returning it.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.PlayChapterInfoDto
import com.evnetra.welnezo.data.dto.PlayingHistoryDto
import com.evnetra.welnezo.data.source.local.EmptyHistoryOnError
import com.evnetra.welnezo.data.source.local.RangeQueryCallable
import com.evnetra.welnezo.usecase.entities.LoadPlayingChapterEntity
import io.reactivex.rxjava3.functions.Function
import app.request2.StartRequests

class LoadPlayingChapterMapper(
    val chapterModels: ChapterModels,
    val startRequest: StartRequests.Param,
) : Function<Pair<PlayChapterInfoDto, List<*>>, LoadPlayingChapterEntity> {

    /**
     * Runs inside chapterModels, so databaseService, jsCalculator, storyEntityMapper and
     * apiService resolve to its members; the history read blocks the calling thread.
     */
    override fun apply(pair: Pair<PlayChapterInfoDto, List<*>>): LoadPlayingChapterEntity =
        chapterModels
            .run {
                // The list is untyped (List<*>) and is passed to the entity mapper without any
                // check.
                val (dto, list) = pair

                // reads the stored play history synchronously, falling back on error
                val playHistoryDto = io.reactivex.rxjava3.internal.operators.observable.m_2(
                    io.reactivex.rxjava3.internal.operators.observable.h_2(
                        RangeQueryCallable(
                            databaseService,
                            startRequest.storyId,
                            startRequest.chapterId,
                        )
                    ),
                    EmptyHistoryOnError
                ).d() as PlayingHistoryDto?

                jsCalculator.prepare(dto.upcId)

                // The history is nullable here and is handed over as is, so a chapter with no
                // stored history still produces an entity.
                storyEntityMapper.map(
                    dto,
                    playHistoryDto,
                    list
                )
                    .apply {
                        // Saves under the ids in dto, whereas the history lookup above used
                        // startRequest's ids; this runs as a side effect before the entity is
                        // returned.
                        apiService.savePlayData(
                            storyId = dto.storyId,
                            chapterId = dto.chapterId,
                            playData = playData
                        )
                    }
            }
}
