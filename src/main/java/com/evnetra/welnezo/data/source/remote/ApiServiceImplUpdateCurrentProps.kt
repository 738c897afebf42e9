/*
 * Applies the current props returned by a GetCurrentPropsQuery to the cached play data of the
 * chapter now playing, and writes the result back through PlayScriptManager.updatePlayData.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.app.core.utils.removeQuotes
import app.graphql.operation.GetCurrentPropsQuery

internal suspend fun ApiServiceImpl.updateCurrentProps(storyId: Int, response: ApolloResponse<GetCurrentPropsQuery.Data>) {
    // If any link from data down to currentProps is null, or no playInfo is cached, the function
    // returns without touching the cache.
    response.data?.getStoryV3?.lastPlay?.currentPlayingChapter?.currentProps?.let { newPropsJsonStr ->
        cache.playInfo?.let { playInfo ->
            //只有当前的story，才要跟着改
            if (playInfo.storyId == storyId) {
                // Only the chapter at currentPlayingChapterId is updated, and only when
                // chapterDtoWithId holds it and it already has playData; string prop values have
                // removeQuotes applied, other values pass through unchanged.
                playInfo.chapterDtoWithId[playInfo.currentPlayingChapterId]?.let { chapter ->
                    chapter.playData?.let { playData ->
                        val newPropsMap = PlayScriptManager.propMapAdapter.fromJson(newPropsJsonStr)
                            ?.mapValues { (it.value as? String)?.removeQuotes() ?: it.value }
                            ?: emptyMap()
                        // Props are replaced wholesale, not merged; a null parse result clears
                        // them to an empty map.
                        PlayScriptManager.updatePlayData(
                            storyId,
                            playInfo.currentPlayingChapterId,
                            playData.copy(
                                props = newPropsMap
                            )
                        )
                    }
                }
            }
        }
    }
}
