package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.DirectAdDto
import app.home.model.DirectAdEntity
import app.mapper.CardMapper
import app.request2.DirectAdParams
import com.evnetra.welnezo.data.graphql.type.DIRECT_ADS_TYPE
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.DirectAdUseCase
import com.evnetra.welnezo.usecase.entities.home.DirectAdTypeEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class DirectAdUseCaseImpl(
    private val apiService: StoryApiService,
    val mapper: CardMapper,
) : DirectAdUseCase {

    /**
     * Each direct ad of the screen's type is paired with the latest ads feature flags; DirectAdFlow
     * then emits the mapped ad, or null when the screen has no ad or the flags switch params.adId off.
     */
    override operator fun invoke(params: DirectAdParams.Param): Flow<DirectAdEntity?> {
        val type = when (params.typeEntity) {
            DirectAdTypeEntity.ChapterEnding -> DIRECT_ADS_TYPE.ChapterEnding
            DirectAdTypeEntity.Details -> DIRECT_ADS_TYPE.Details
            DirectAdTypeEntity.History -> DIRECT_ADS_TYPE.History
            DirectAdTypeEntity.Home -> DIRECT_ADS_TYPE.Home
            DirectAdTypeEntity.More -> DIRECT_ADS_TYPE.More
            DirectAdTypeEntity.Splash -> DIRECT_ADS_TYPE.Splash
        }
        val source = combine(apiService.getDirectAdFlow(type), apiService.getAdsFeatureFlags()) { ad, flags ->
            Pair(ad as DirectAdDto?, flags)
        }
        return DirectAdFlow(source, params, this)
    }
}
