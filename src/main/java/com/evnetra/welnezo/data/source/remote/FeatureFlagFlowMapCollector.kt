package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.squareup.moshi.Moshi
import com.evnetra.welnezo.data.dto.FeatureFlagDto
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.GetSplashQuery

class FeatureFlagFlowMapCollector(
    private val upstream: FlowCollector<FeatureFlagDto>, private val viewModel: ApiServiceImpl
) : FlowCollector<ApolloResponse<GetSplashQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<GetSplashQuery.Data>) {
        // with resolves cache on viewModel, and a new Moshi with KotlinJsonAdapterFactory is built for every
        // emission.
        val featureFlagDto = with(viewModel) {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

            // Parse and cache the flags; any failure falls back to the default flags
            try {
                val adapter = moshi.adapter(FeatureFlagDto::class.java)
                val featureFlag =
                    adapter.fromJson(value.data!!.forceUpdate.splashAppConfigDto.aOSFeatureFlag!!)

                // This runs before featureFlag is assigned, so JSON that parses to null leaves
                // these values loaded but featureFlag unchanged.
                cache.loadFlagValues(value.data!!.adsActivationFlag.adNetworkActivationFlag)

                cache.featureFlag = featureFlag!!

                cache.featureFlag!!
            } catch (e: Exception) {
                // The defaults are emitted but not stored in cache.
                FeatureFlagDto()
            }
        }

        upstream.emit(featureFlagDto)
    }
}
