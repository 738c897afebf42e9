/*
 * Fetches globalconfig.json relative to the Retrofit base URL, returning the raw Response.
 */
package com.evnetra.welnezo.data.source.remote.globalconfig

import com.evnetra.welnezo.data.dto.SpServerCheckDto
import retrofit2.Response
import retrofit2.http.GET

interface GlobalConfigApi {
    @GET("globalconfig.json")
    suspend fun fetchSpServerStatus(): Response<SpServerCheckDto>
}
