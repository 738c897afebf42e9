/*
 * Joins a PlayInfo query response with a paired achievements result as an Rx BiFunction, then
 * rebuilds the chapter from the last play by calling buildChapter in the scope of
 * apiService.cache. It returns Unit, so its effect is that call, fed with storyId, chapterIndex,
 * the story metadata and the badge list.
 */
package com.evnetra.welnezo.data.source.remote

import com.evnetra.app.core.exception.WelneZoException
import app.graphql.adapter2.BadgeDto
import app.graphql.adapter2.PlayInfoDto
import java.io.IOException
import app.graphql.operation.PlayInfoQuery

class PlayProgressCombiner(
    private val apiService: ApiServiceImpl,
    private val storyId: Int,
    private val chapterIndex: Int
) : io.reactivex.rxjava3.functions.BiFunction<com.apollographql.apollo3.api.ApolloResponse<*>, Pair<*, *>, Unit> {
    @Throws(
        WelneZoException.CannotFindChapter::class,
        WelneZoException.NoPlayedInfo::class,
        IOException::class
    )
    override fun apply(storyInfo: com.apollographql.apollo3.api.ApolloResponse<*>, achievements: Pair<*, *>) {
        val playInfoDto: PlayInfoDto? =
            (storyInfo.data as PlayInfoQuery.PlayInfoData?)?.getStoryV3?.lastPlay?.playInfoDto
        // Missing data, story or last play all land here, so the chain errors with NoPlayedInfo
        // before the cache is touched.
        if (playInfoDto == null) {
            throw WelneZoException.NoPlayedInfo()
        } else {
            with(apiService.cache) {
                // storyMetaDto is asserted non-null, so last-play data without story metadata
                // throws NullPointerException; achievements.second must hold BadgeDto items for
                // the unchecked cast to hold.
                playInfoDto.buildChapter(
                    storyId,
                    chapterIndex,
                    (storyInfo.data as PlayInfoQuery.PlayInfoData?)?.getStoryV3?.storyMetaDto!!,
                    achievements.second as List<BadgeDto>
                )
            }
        }
    }
}
