package com.evnetra.welnezo.usecase.impl

import app.request2.BlockNavigationParams
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.NextBlockEntity
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import io.reactivex.rxjava3.core.Observable

/**
 * Reads one block of the chapter being played, from the chapter the start cached.
 */
class ScriptUseCaseImpl constructor(
    private val apiService: StoryApiService,
    val scriptEntityMapper: ScriptEntityMapper
) : BlockNavigationParams {
    operator fun invoke(args: BlockNavigationParams.Param): Observable<NextBlockEntity> =
        Observable.fromCallable { apiService.getPlayChapterInfo(args.chapterId) }.map(NextBlockMapper(args, this))
}
