/*
 * Ignores its Rx input and returns the chapter DTO held in apiService.cache for chapterId, cast
 * unchecked to the requested type R.
 */
package com.evnetra.welnezo.data.source.remote

import com.evnetra.welnezo.data.dto.PlayChapterInfoDto

class ChapterInfoFetcher<T : Any, R : PlayChapterInfoDto>(
    private val apiService: ApiServiceImpl,
    private val chapterId: Int
) : io.reactivex.rxjava3.functions.Function<T, R> {
    override fun apply(t: T): R {
        val playDataResponse = apiService.cache.getChapterDto(chapterId)
        return playDataResponse as R
    }
}
