package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import functions.Combiner

object StoryInfoAchievementsZipper: Combiner<ApolloResponse<*>, Pair<*, *>, Pair<ApolloResponse<*>, Pair<*, *>>> {
    override fun combine(storyInfo: ApolloResponse<*>, achievements: Pair<*, *>): Pair<ApolloResponse<*>, Pair<*, *>> {
        // Story info stays first and achievements second, and consumers read the pair in that
        // order.
        return Pair(storyInfo, achievements)
    }
}
