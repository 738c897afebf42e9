package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.FeatureFlagDto
import com.evnetra.welnezo.usecase.entities.UgcNoticeEntity
import com.evnetra.welnezo.usecase.entities.UgcTabEntity
import com.evnetra.welnezo.usecase.entities.UgcTodayBestStoryEntity
import app.graphql.adapter2.BottomBannerDto
import app.graphql.adapter2.TodayGenreUgcStoryDto
import app.graphql.adapter2.UgcStoryGenreDto
import app.graphql.adapter2.UserInfoDto
import app.home.model.ChallengeGenreTabEntity
import app.home.model.GenreTabEntity
import util.CommonUtils2

internal class UgcTabCombineFunction(
    private val useCase: GetUgcTabUseCaseFlowImpl,
    private val currentSortTypeId: String,
    private val currentPlayTypeId: String,
) {
    suspend operator fun invoke(
        genreTabs: List<UgcStoryGenreDto>,
        todays: List<TodayGenreUgcStoryDto>,
        notices: List<BottomBannerDto>,
        prizeMaxes: Pair<Int?, Int?>,
        featureFlag: FeatureFlagDto,
        user: UserInfoDto,
    ): UgcTabEntity {
        // A null prize max means that month cannot be joined; any number, including zero, allows
        // it.
        val firstPrizeMax = prizeMaxes.first
        val secondPrizeMax = prizeMaxes.second
        val userPlayTypeId = currentSortTypeId
        val userSortTypeId = currentPlayTypeId
        // Read on every combine, so each emission uses the current remote config value.
        val remoteConfigAdultAllowed = useCase.remoteConfigService.isAdultAllowed()
        // Nullable nested fields such as the image link or genre key stay null instead of dropping
        // the story.
        return UgcTabEntity(
            genreTabs = genreTabs.map { dto ->
                ChallengeGenreTabEntity(GenreTabEntity(dto.type, dto.text.koKr, dto.text.key), dto.showFilter)
            },
            todayGenres = todays.map { dto ->
                UgcTodayBestStoryEntity(
                    dto.storyId,
                    dto.name,
                    dto.mainImageFile?.link,
                    dto.genreKey?.text?.key,
                    CommonUtils2.toPlayTypeEntity(dto.playType),
                    dto.isAdult,
                )
            },
            notices = notices.map { dto ->
                UgcNoticeEntity(dto.title, dto.styleTitle, dto.webLink)
            },
            isFirstMonthStoryJoinable = firstPrizeMax != null,
            isSecondMonthStoryJoinable = secondPrizeMax != null,
            isInteractiveContestFirst = featureFlag.interactiveContestFirst,
            // Certified users depend on the feature flag alone, others also on the remote config
            isAdultAllowed = if (user.adultCertification != null && user.isAdultBlocked != true) {
                // A null isAdultBlocked counts as not blocked, so certified users skip the remote
                // config.
                featureFlag.enableAdultStory
            } else {
                // With the flag on but the remote config off, uncertified or blocked users get
                // false.
                featureFlag.enableAdultStory && remoteConfigAdultAllowed
            },
            user = useCase.ugcTabMapper.userMapper.map(user),
            userPlayTypeId = userPlayTypeId,
            userSortTypeId = userSortTypeId,
        )
    }
}
