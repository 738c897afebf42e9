/*
 * Turns a StartStory mutation response into the chapter that is now playing. It runs buildChapter
 * on the returned play info with the cache as receiver, passing the story meta and the badge list,
 * then reads the current chapter back from impl.cache.playInfo. The first element of the inner
 * pair is not used.
 */
package com.evnetra.welnezo.data.source.remote

import io.reactivex.rxjava3.functions.Function
import app.graphql.adapter2.BadgeDto
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.dto.PlayChapterInfoDto
import com.evnetra.welnezo.data.dto.StartStoryParams
import app.graphql.operation.StartStoryMutation
import java.io.IOException

class ChapterInfoMapper(
    val impl: ApiServiceImpl,
    val params: StartStoryParams,
) : Function<Pair<ApolloResponse<StartStoryMutation.Data>, Pair<*, List<*>>>, PlayChapterInfoDto> {

    @Throws(WelneZoException.CannotFindChapter::class, IOException::class)
    override fun apply(
        value: Pair<ApolloResponse<StartStoryMutation.Data>, Pair<*, List<*>>>,
    ): PlayChapterInfoDto {
        val (responseAction, responseEpisodeAndStayTimes) = value

        // Cleared before buildChapter so a stale value can't be returned; if nothing is stored
        // again, info is null and the final !! throws NullPointerException.
        impl.cache.playInfo = null

        val playInfo = responseAction.data?.startStory?.playInfoDto!!
        val storyId = params.storyId
        val storyMeta = responseAction.data?.startStory?.story?.storyMetaDto!!
        val stayTimes = responseEpisodeAndStayTimes.second

        with(impl.cache) {
            playInfo.buildChapter(
                storyId = storyId,
                chapterId = -1,
                storyDto = storyMeta,
                badges = stayTimes as List<BadgeDto>,
            )
        }

        val info = impl.cache.playInfo
        return info?.chapterDtoWithId?.get(info.currentPlayingChapterId)!!
    }
}
