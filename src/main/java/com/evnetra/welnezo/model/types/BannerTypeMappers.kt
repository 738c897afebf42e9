package com.evnetra.welnezo.model.types

import com.evnetra.welnezo.usecase.entities.BannerTypeEntity

/**
 * The banner kind of the same name: a story banner or a custom (directly registered) one.
 */
fun BannerTypeEntity.toBannerType(): BannerType = when (this) {
    BannerTypeEntity.Story -> BannerType.Story
    BannerTypeEntity.Custom -> BannerType.Custom
}
