package app.mapper

import app.graphql.adapter2.BadgeDto
import com.evnetra.welnezo.usecase.entities.AchievementEntity

object AchievementMapper {
  fun toEntities(from: List<BadgeDto>): List<AchievementEntity> {
    return from.map { dto ->
      with(dto.badge) {
        // Output keeps input order and size; every field comes from the nested badge record, with
        // acquired becoming obtainDate.
        AchievementEntity(
          badgeId = this.badgeId,
          display = display,
          imageLink = imageLink,
          description = description,
          obtainDate = acquired,
          displayLocked = displayLocked,
          imageLockedLink = imageLockedLink,
        )
      }
    }
  }
}
