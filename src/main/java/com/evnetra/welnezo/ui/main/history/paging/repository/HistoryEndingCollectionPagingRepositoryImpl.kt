package com.evnetra.welnezo.ui.main.history.paging.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.evnetra.welnezo.ui.main.history.paging.source.HistoryCollectionCoverPagingSource
import app.request2.PageParams
import kotlinx.coroutines.flow.Flow
import app.mapper2.HomeCoverMapper
import app.ui.history.HistoryCollectionCover

class HistoryEndingCollectionPagingRepositoryImpl(
    private val getHistoryCollectionUseCase: PageParams,
    private val storyCoverMapper: HomeCoverMapper
) {
    /**
     * Each load asks for 20 items by page number. A new load is requested once the user
     * scrolls within 20 items of the loaded end.
     */
    fun loadHistoryEndingCollectionPagingRepository(): Flow<PagingData<HistoryCollectionCover>> =
        Pager(
            config = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 20),
            pagingSourceFactory = {
                HistoryCollectionCoverPagingSource(
                    getHistoryCollectionUseCase,
                    storyCoverMapper
                )
            }).flow
}
