/*
 * Turns each splash query response into one AdsFeatureFlagDto for the downstream collector. The
 * flag JSON string is parsed with Moshi and stored on apiService.cache with the ad-network
 * activation flags, and the emitted value reads flagValues back from that cache.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetSplashQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.squareup.moshi.Moshi
import com.evnetra.welnezo.data.dto.AdsFeatureFlagDto
import com.evnetra.welnezo.data.dto.FeatureFlagDto
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.FlowCollector

internal class AdsFeatureFlagMapCollector(
    private val downstream: FlowCollector<AdsFeatureFlagDto>,
    private val apiService: ApiServiceImpl,
) : FlowCollector<ApolloResponse<GetSplashQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<GetSplashQuery.Data>) {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        downstream.emit(
            // Any parse or cache failure falls back to the default flags.
            try {
                // Each !! turns a null response, flag string or parse result into an exception
                // that the catch below handles.
                val featureFlag = moshi.adapter(FeatureFlagDto::class.java).fromJson(
                    value.data!!.forceUpdate.splashAppConfigDto.aOSFeatureFlag!!)!!
                apiService.cache.featureFlag = featureFlag
                // Runs before flagValues is read below.
                apiService.cache.loadFlagValues(value.data!!.adsActivationFlag.adNetworkActivationFlag)
                AdsFeatureFlagDto(
                    featureFlag.enabledAdPopcorn,
                    apiService.cache.flagValues,
                )
            } catch (e: Exception) {
                AdsFeatureFlagDto()
            }
        )
    }
}
