/*
 * Rx mapper that builds one ProductDto from a StoreInfoQuery response. It copies the user's coin
 * and skip-ads state and maps each store list to its DTO fragment.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.ProductDto
import app.graphql.operation.StoreInfoQuery

internal object ProductDtoMapper : io.reactivex.rxjava3.functions.Function<ApolloResponse<*>, ProductDto> {
    override fun apply(t: ApolloResponse<*>): ProductDto {
        val data = t.data!! as StoreInfoQuery.Data
        return data.run {
            // With no user or no storeUserInfoDto, currentCoin becomes -1 while activatedSkipAds
            // stays null. The store lists are read without null checks.
            ProductDto(
                getUser?.storeUserInfoDto?.currentCoin ?: -1,
                getUser?.storeUserInfoDto?.activatedSkipAds,
                listInappCoinV3.map { it.coinDto },
                listAttendanceCoinByApp.list.map { it.attendanceCoinDto },
                listPurchasableStory.list.map { it.purchasableStoryDto },
                listInappPackage.list.map { it.inAppPackageDto },
                listSkipAdsV3.list.map { it.skipAdsDto },
                listSubsCoinByApp.map { it.subscriptionDto }
            )
        }
    }
}
