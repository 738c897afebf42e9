/*
 * Converts banner types between the entity enum and the GraphQL BANNER_TYPE enum, pairing Story
 * with Story and Custom with Custom.
 */
@file:JvmName("BannerEntityKt")

package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.data.graphql.type.BANNER_TYPE

fun BannerTypeEntity.asDto(): BANNER_TYPE {
    return when (this) {
        BannerTypeEntity.Story -> BANNER_TYPE.Story
        BannerTypeEntity.Custom -> BANNER_TYPE.Custom
    }
}

fun BANNER_TYPE.asEntity(): BannerTypeEntity {
    // Any BANNER_TYPE value other than Story or Custom falls back to Story.
    return when (this) {
        BANNER_TYPE.Story -> BannerTypeEntity.Story
        BANNER_TYPE.Custom -> BannerTypeEntity.Custom
        else -> BannerTypeEntity.Story
    }
}
