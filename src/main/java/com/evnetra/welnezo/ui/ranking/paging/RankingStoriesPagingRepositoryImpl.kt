/*
 * Builds Paging pagers for the ranking list. Each pager is backed by a RankingStoriesPagingSource
 * that carries the cover and ad use cases, both mappers, the ad flag and the play type. The view
 * model calls loadRankingStoryPagingSource once per request and collects the returned flow of
 * PagingData.
 */
package com.evnetra.welnezo.ui.ranking.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper
import com.evnetra.welnezo.model.RankingListHolderData
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.usecase.DirectAdUseCase
import app.request2.PagedPlayTypeParams
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RankingStoriesPagingRepositoryImpl @Inject constructor(private val getMoreRankingStoryCoverUseCase: PagedPlayTypeParams,private val getDirectAdUseCase: DirectAdUseCase, private val directAdMapper: DirectAdMapper, private val storyCoverMapper: HomeCoverMapper) :
    RankingStoriesPagingRepository {

    /**
     * The factory lambda creates a new source whenever Paging needs one, for example after
     * invalidation, because a PagingSource cannot be reused once it is invalidated.
     */
    fun loadRankingStoryPagingSource(showAdmobNative: Boolean, playType: PlayType): Flow<PagingData<RankingListHolderData>> {
        // Every load asks for 20 items. A prefetch distance of 20 starts
        // the next load one page before the end.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 20,
                initialLoadSize = 20
            ),
            pagingSourceFactory = {
                RankingStoriesPagingSource(getMoreRankingStoryCoverUseCase,getDirectAdUseCase, directAdMapper, storyCoverMapper,showAdmobNative, playType)
            }
        ).flow
    }
}
