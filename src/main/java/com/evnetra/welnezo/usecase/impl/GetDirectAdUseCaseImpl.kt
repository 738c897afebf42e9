/*
 * Fetches direct ads for one app screen, combining the screen-specific ad stream with the default
 * ad stream and mapping every emission into an AdEntity tagged with that screen type.
 */
package com.evnetra.welnezo.usecase.impl

import kotlinx.coroutines.flow.merge
import com.evnetra.welnezo.data.graphql.type.DIRECT_ADS_TYPE
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.AdEntity
import com.evnetra.welnezo.usecase.entities.home.DirectAdTypeEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.mapper.CardMapper
import app.request2.DirectAdParams

internal class GetDirectAdUseCaseImpl @Inject constructor(
    private val apiService: StoryApiService,
    private val mapper: CardMapper
) : DirectAdParams {
    fun invoke(args: DirectAdParams.Param): Flow<AdEntity?> {
        // merge collects both flows at once and passes values on in arrival order, so collectors
        // may get one value from each source, in either order.
        return merge(
            apiService.getDirectAds(
                page = when (args.typeEntity) {
                    DirectAdTypeEntity.ChapterEnding -> DIRECT_ADS_TYPE.ChapterEnding
                    DirectAdTypeEntity.Details -> DIRECT_ADS_TYPE.Details
                    DirectAdTypeEntity.History -> DIRECT_ADS_TYPE.History
                    DirectAdTypeEntity.Home -> DIRECT_ADS_TYPE.Home
                    DirectAdTypeEntity.More -> DIRECT_ADS_TYPE.More
                    DirectAdTypeEntity.Splash -> DIRECT_ADS_TYPE.Splash
                }
            ),
            apiService.getDefaultDirectAds()
        )
            .map {
                mapper.mapToAdEntity(it, args.typeEntity)
            }
    }
}
