/*
 * Each banner type carries the raw string value of its matching GraphQL BANNER_TYPE.
 */
package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.data.graphql.type.BANNER_TYPE

enum class BannerTypeEntity(val bannerTypeValue: String) {
    Story(BANNER_TYPE.Story.rawValue), Custom(BANNER_TYPE.Custom.rawValue);
}
