/*
 * Converts a use-case banner entity into the model's banner type.
 */
package app.mapper3

import com.evnetra.welnezo.model.types.BannerType
import com.evnetra.welnezo.usecase.entities.BannerTypeEntity

/**
 * 배너 타입 매퍼
 */
object BannerTypeMapper {
    /**
     * Story and Custom map one to one, and any other entity falls back to Story.
     */
    fun toBannerType(bannerType: BannerTypeEntity): BannerType {
        return when (bannerType) {
            BannerTypeEntity.Story -> BannerType.Story
            BannerTypeEntity.Custom -> BannerType.Custom
            else -> BannerType.Story
        }
    }
}
