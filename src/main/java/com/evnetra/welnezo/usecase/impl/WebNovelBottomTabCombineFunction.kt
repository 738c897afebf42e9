/*
 * Builds the web novel bottom tab entity from genre tabs, an optional direct ad, section genres,
 * feature flags and the user. The mapped user's certified-adult value feeds both the certification
 * field and the choice of adult-switch rule.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.AdsFeatureFlagDto
import com.evnetra.welnezo.data.dto.FeatureFlagDto
import com.evnetra.welnezo.data.dto.isEnable
import app.graphql.adapter2.DirectAdDto
import app.graphql.adapter2.GenreInfoDto
import app.graphql.adapter2.SectionGenreInfoDto
import app.graphql.adapter2.UserInfoDto
import app.home.model.WebNovelBottomTabEntity
import app.home.model.toGenreInfo
import app.home.model.toGenreInfoFromTab
import usecase.GetWebNovelBottomTabUseCase

internal class WebNovelBottomTabCombineFunction(
    private val useCase: GetWebNovelBottomTabUseCaseImpl,
    private val args: GetWebNovelBottomTabUseCase.Param,
) {
    suspend operator fun invoke(
        ad: DirectAdDto?,
        tab: List<GenreInfoDto>,
        featureFlag: FeatureFlagDto,
        user: UserInfoDto,also: List<SectionGenreInfoDto>,
        adsFlag: AdsFeatureFlagDto,
    ): WebNovelBottomTabEntity {
        val updatedUser = useCase.userMapper.toUserEntity(user)
        // If the ads flag does not enable the ad id from the parameters, the ad becomes null
        // before it reaches the card mapper.
        val updatedAd = if (adsFlag.isEnable(args.adId)) ad else null
        val remoteConfigAdultAllowed = useCase.remoteConfigService.isAdultTabVisibleForUnauthenticatedUsers()
        return WebNovelBottomTabEntity(
            tab.map { it.toGenreInfo() },
            useCase.cardMapper.toCard(updatedAd),
            updatedUser.isCertifiedAdult,
            if (updatedUser.isCertifiedAdult) {
                featureFlag.enableAdultStory && featureFlag.enableAdultNovelStory
            } else {
                // Example: an uncertified user with enableAdultStory true and remote config false
                // gets false. Certified adults instead need both adult story flags.
                featureFlag.enableAdultStory && remoteConfigAdultAllowed
            },
            also.map { it.toGenreInfoFromTab() },
        )
    }
}
