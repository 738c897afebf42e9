/*
 * Extracts the badges acquired from a SendAchievementEvent mutation response and returns their
 * badgeDto values as a list of the same length and order.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.SendAchievementEventMutation

object ProfileListMapper : io.reactivex.rxjava3.functions.Function<com.apollographql.apollo3.api.ApolloResponse<*>, Any> {
    override fun apply(response: com.apollographql.apollo3.api.ApolloResponse<*>): Any {
        // The !! makes a null badgesAcquired throw NullPointerException; an empty list yields an
        // empty result.
        val badges = (response.data as SendAchievementEventMutation.SendAchievementEventData).sendAchievementEvent.badgesAcquired!!
        val badgeDtos = ArrayList<Any?>(badges.size)

        for (badge in badges) {
            badgeDtos.add(badge.badgeDto)
        }

        return badgeDtos
    }
}
