/*
 * Handles the first chapter response when a story starts: it clears the story's local data, seeds
 * the evaluator with the chapter's upcId, builds the playing entity from an empty history and
 * sends its play data to be saved.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.PlayChapterInfoDto
import com.evnetra.welnezo.data.dto.PlayingHistoryDto
import com.evnetra.welnezo.data.source.local.DeleteByIdCallable
import com.evnetra.welnezo.usecase.entities.LoadPlayingChapterEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.request2.CharacterParams

internal class StartStoryPlayingChapterMapper(
    val owner: StartStoryUseCaseImpl,
    val args: CharacterParams.Param,
) : Function<PlayChapterInfoDto, LoadPlayingChapterEntity> {
    override fun apply(playChapterInfoDto: PlayChapterInfoDto): LoadPlayingChapterEntity {
        with(owner) {

            // 로컬 DB에서 해당 스토리 데이터 삭제
            val storyId = args.storyId
            // Subscribed without a scheduler, so the delete runs on the current thread; both
            // handlers are empty, so a failed delete is ignored.
            Observable.fromCallable(DeleteByIdCallable(databaseService, storyId)).subscribe({}, {})

            val seed = playChapterInfoDto.upcId
            jsCalculator.setSeed(seed)

            // The empty history builds the chapter as if nothing had been played yet.
            val playingEntity = mapper.loadPlayingChapter(playChapterInfoDto, PlayingHistoryDto.empty(), null)
            // 1회 초기 로드 후 play-data 저장 API 호출
            apiService.savePlayData(
                storyId = playChapterInfoDto.storyId,
                chapterId = playChapterInfoDto.chapterId,
                playData = playingEntity.playData
            )
            return playingEntity
        }
    }

}
