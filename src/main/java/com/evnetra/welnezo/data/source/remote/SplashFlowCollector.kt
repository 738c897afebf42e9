/*
 * Builds one SplashDto per splash query response from the Android version config, one of the
 * splash image links and an optional direct ad, then emits it downstream.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.SplashDto
import app.graphql.operation.GetSplashQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlin.random.Random

class SplashFlowCollector(
    private val upstream: FlowCollector<SplashDto>,
) : FlowCollector<ApolloResponse<GetSplashQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<GetSplashQuery.Data>) {
        // backgroundImgUrl is null when the splash list is empty, and directAdDto is null when ads
        // is absent.
        value.data!!.let { data ->
            SplashDto(
                versionCode = data.forceUpdate.splashAppConfigDto.aOSVersion,
                // one splash image picked at random, seeded with the current time
                backgroundImgUrl = data.splash.map { it.imageFile.link }.randomOrNull(Random(System.currentTimeMillis())),
                directAdDto = data.ads?.directAdDto
            )
        }.let { upstream.emit(it) }
    }
}
