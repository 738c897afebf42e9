/*
 * Combines a story-info Apollo response and an achievements pair into one Pair, first and second
 * in argument order, without inspecting either.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.rxjava3.functions.BiFunction

object StoryInfoAchievementsZipper: BiFunction<ApolloResponse<*>, Pair<*, *>, Pair<ApolloResponse<*>, Pair<*, *>>> {
    override fun apply(storyInfo: ApolloResponse<*>, achievements: Pair<*, *>): Pair<ApolloResponse<*>, Pair<*, *>> {
        return Pair(storyInfo, achievements)
    }
}
