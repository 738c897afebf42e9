/*
 * Builds the UGC tab entity from genre tabs, today's best stories, notices, contest versions,
 * feature flags and the user. Each list is mapped one-to-one into entities. Each contest switch
 * depends only on whether its version is present. The adult tab depends on certification, the
 * feature flag and a remote config value read on every call. The sort and play type ids fixed at
 * construction are copied through unchanged.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.FeatureFlagDto
import com.evnetra.welnezo.usecase.entities.UgcNoticeEntity
import com.evnetra.welnezo.usecase.entities.UgcTabEntity
import com.evnetra.welnezo.usecase.entities.UgcTodayBestStoryEntity
import app.graphql.adapter2.BottomBannerDto
import app.graphql.adapter2.TodayGenreUgcStoryDto
import app.graphql.adapter2.UGCStoryGenreDto
import app.graphql.adapter2.UserInfoDto
import app.home.model.ChallengeGenreTabEntity
import app.home.model.GenreTabEntity
import util.toPlayTypeEntity

internal class UgcTabCombineFunction(
    private val useCase: UgcTabUseCaseImpl,
    private val currentSortTypeId: String,
    private val currentPlayTypeId: String,
) {
    suspend operator fun invoke(
        genreTabs: List<UGCStoryGenreDto>,
        todays: List<TodayGenreUgcStoryDto>,
        notices: List<BottomBannerDto>,
        prizeMaxes: Pair<Int?, Int?>,
        featureFlag: FeatureFlagDto,
        user: UserInfoDto,
    ): UgcTabEntity {
        // A null contest version (interactive first, web novel second) means that contest is not
        // running; any number, including zero, enables it.
        val interactiveVersion = prizeMaxes.first
        val webNovelVersion = prizeMaxes.second
        // This is read on every call, even when the certified branch below does not use it.
        val remoteConfigAdultAllowed = useCase.remoteConfigService.isAdultTabVisibleForUnauthenticatedUsers()
        // Genres keep the Korean text and its key. Today's best stories pass the image link and
        // genre key as null when they are missing.
        return UgcTabEntity(
            genres = genreTabs.map { dto ->
                ChallengeGenreTabEntity(GenreTabEntity(dto.type, dto.text.ko_KR, dto.text.key), dto.showFilter)
            },
            todayBest = todays.map { dto ->
                UgcTodayBestStoryEntity(
                    dto.storyId,
                    dto.name,
                    dto.mainImageFile?.link,
                    dto.genreKey?.text?.key,
                    dto.playType.toPlayTypeEntity(),
                    dto.isAdult,
                )
            },
            notices = notices.map { dto ->
                UgcNoticeEntity(dto.title, dto.styleTitle, dto.webLink)
            },
            interactiveContestEnabled = interactiveVersion != null,
            webNovelContestEnabled = webNovelVersion != null,
            interactiveContestFirst = featureFlag.interactiveContestFirst,
            // Certified users depend on the feature flag alone, others also on the remote config
            enableAdultTab = if (user.certificatedAt != null && user.isExpiredCertification != true) {
                // A null isExpiredCertification counts as not expired, so certified users skip the remote
                // config.
                featureFlag.enableAdultStory
            } else {
                // Example: a user with certificatedAt set but isExpiredCertification true lands
                // here, so enableAdultStory true with remote config false gives no adult tab.
                featureFlag.enableAdultStory && remoteConfigAdultAllowed
            },
            userEntity = useCase.userMapper.toUserEntity(user),
            currentSortTypeId = currentSortTypeId,
            currentPlayTypeId = currentPlayTypeId,
        )
    }
}
