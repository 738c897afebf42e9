/*
 * Each constant carries the rawValue string of the matching GraphQL HOME_SECTION_TYPE entry.
 */
package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.data.graphql.type.HOME_SECTION_TYPE

enum class HomeUserSectionTypeEntity(val homeSectionTypeId: String) {
    FAVORITE(HOME_SECTION_TYPE.Favorite.rawValue),
    USERGENERATION(HOME_SECTION_TYPE.UserGeneration.rawValue)
}
