/*
 * Declares the interface that the paging repository implementation implements.
 */
package com.evnetra.welnezo.ui.ranking.paging

interface RankingStoriesPagingRepository {
}
