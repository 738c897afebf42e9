package mapper

import app.graphql.adapter2.UserPurchasedSkipAdsDto
import com.evnetra.welnezo.usecase.entities.UserEntity

/**
 * Turns a bought ad-free period into the user's activated skip-ads entity.
 */
class SkipAdsEntityMapper {
    fun toEntity(dto: UserPurchasedSkipAdsDto): UserEntity.ActivatedSkipAdsEntity =
        UserEntity.ActivatedSkipAdsEntity(expired = dto.expired, willExpiredAt = dto.willExpireAt)
}
