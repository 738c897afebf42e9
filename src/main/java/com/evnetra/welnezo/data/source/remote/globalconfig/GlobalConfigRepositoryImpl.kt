/*
 * Reads the server status from globalconfig.json through a Retrofit client built on first use.
 * Because retrofitLazy is a synchronized lazy, the Moshi converter, OkHttp timeouts and the given
 * interceptor are set up on the first getSpServerStatus call, and later calls reuse that client.
 * getSpServerStatus returns the parsed body or throws UnHandlingApiException when the body is
 * null.
 */
package com.evnetra.welnezo.data.source.remote.globalconfig

import com.squareup.moshi.Moshi
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.dto.SpServerCheckDto
import com.evnetra.welnezo.data.source.remote.NetworkClient
import com.evnetra.welnezo.data.source.remote.ServerSetting
import com.evnetra.welnezo.data.source.remote.TimberHttpLogger
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

class GlobalConfigRepositoryImpl(
    apiHeaderInterceptor: NetworkClient,
) : GlobalConfigRepository {

    private val retrofitLazy = lazy {
        Retrofit.Builder()
            .baseUrl(GLOBAL_CONFIG_ADDRESS)
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi
                        .Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                )
            )
            .client(
                OkHttpClient
                    .Builder()
                    .connectTimeout(CONNECT_TIME_OUT_SEC, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIME_OUT_SEC, TimeUnit.SECONDS)
                    .addInterceptor(apiHeaderInterceptor)
                    .addInterceptor(HttpLoggingInterceptor(TimberHttpLogger()).apply {
                        // NONE keeps the logging interceptor in the chain but logs nothing.
                        level = HttpLoggingInterceptor.Level.NONE
                    })
                    .build()
            )
            .build()
            .create(GlobalConfigApi::class.java)
    }

    override suspend fun getSpServerStatus(): SpServerCheckDto {
        // Retrofit gives a null body for any non-2xx status, so an HTTP error reaches callers as
        // this exception, not as HttpException.
        val globalConfigDto = retrofitLazy.value.fetchSpServerStatus().body()
            ?: throw WelneZoException.UnHandlingApiException("globalconfig.json is null")
        return globalConfigDto
    }

    companion object {
        private val GLOBAL_CONFIG_ADDRESS = ServerSetting.url("https://platform.example/stp/prod/")
        /**
         * Connect and write wait 15 seconds; the read timeout stays at OkHttp's default.
         */
        private const val CONNECT_TIME_OUT_SEC = 15L
        private const val WRITE_TIME_OUT_SEC = 15L
    }
}
