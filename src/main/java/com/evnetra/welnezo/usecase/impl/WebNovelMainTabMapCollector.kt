/*
 * Maps each pair of main-tab data and user info into one main-tab entity and hands it to the
 * downstream collector. User fields go through the use case's user mapper, banners through
 * BannerMapper, and every cover list through StoryCoverMapper, so each list keeps its order and
 * length. Each upstream value produces exactly one emission downstream.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.WebNovelMainTabDto
import app.home.model.WebNovelMainTabEntity
import app.graphql.adapter2.UserInfoDto
import kotlinx.coroutines.flow.FlowCollector
import app.mapper.BannerMapper
import app.mapper.StoryCoverMapper
import kotlin.Pair

internal class WebNovelMainTabMapCollector(
  private val upstream: FlowCollector<WebNovelMainTabEntity>,
  private val useCase: GetWebNovelMainTabUseCaseImpl,
) : FlowCollector<Pair<WebNovelMainTabDto, UserInfoDto>> {
  override suspend fun emit(value: Pair<WebNovelMainTabDto, UserInfoDto>) {
    // The first element of the pair is the tab data and the second is the signed-in user's info.
    val (
      dto,
      myInfo,
    ) = value
    val userEntity = useCase.userMapper.toUserEntity(myInfo)
    val banners = dto.banner.map { bannerDto ->
      BannerMapper.toBannerEntity(bannerDto)
    }
    val newCovers = dto.new.map {
      with(StoryCoverMapper) { it.asEntity() }
    }

    val rankingCovers = dto.ranking.map {
      with(StoryCoverMapper) { it.asEntity() }
    }

    val finishedCovers = dto.finished.map {
      with(StoryCoverMapper) { it.asEntity() }
    }

    val adultCovers = dto.adult.map {
      with(StoryCoverMapper) { it.asEntity() }
    }
    val contestWinner = dto.contestWinner.map {
      with(StoryCoverMapper) { it.asEntity() }
    }
    // Reading stories use the vertical reading cover mapping rather than asEntity, unlike the
    // other lists.
    val readingStories = dto.readingStories.map {
      StoryCoverMapper.toVerticalReadingCoverEntity(it)
    }
    // Birthdate registration is true only when the mapped user has a non-null birthdate token.
    upstream.emit(
      WebNovelMainTabEntity(
        name = userEntity.name,
        isAnonymous = userEntity.isAnonymous,
        isCertifiedAdult = userEntity.isCertifiedAdult,
        isBirthdateRegistered = userEntity.birthDateToken != null,
        banners = banners,
        newCovers = newCovers,
        rankingCovers = rankingCovers,
        adultCovers = adultCovers,
        finishedCovers = finishedCovers,
        contestWinnerCovers = contestWinner,
        readingStories = readingStories,
      ),
    )
  }
}
