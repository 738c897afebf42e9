package app.mapper

import app.graphql.adapter2.BadgeDto
import com.evnetra.welnezo.usecase.entities.AchievementEntity

object AchievementMapper {
  fun toEntities(from: List<BadgeDto>): List<AchievementEntity> {
    return from.map { dto ->
      with(dto.badge) {
        // Output keeps input order and size; every field comes from the nested badge record: the
        // shown text and image, and the locked text and image shown until the badge is acquired.
        AchievementEntity(
          id = aBadgeId,
          title = display,
          imageUrl = imageLink,
          description = description,
          acquired = acquired,
          lockTitle = displayLocked,
          lockImageUrl = imageLockedLink,
        )
      }
    }
  }
}
