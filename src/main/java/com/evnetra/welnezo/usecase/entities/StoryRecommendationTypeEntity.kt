/*
 * Maps each recommendation type to the raw string value of the matching GraphQL enum.
 */
package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.data.graphql.type.STORY_HAS_RECOMMENDATION_TYPE

enum class StoryRecommendationTypeEntity(val key: String) {
    ADMIN_SELECT(STORY_HAS_RECOMMENDATION_TYPE.AdminSelect.rawValue)
}
