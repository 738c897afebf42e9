/*
 * Retrofit interface for a PUT upload to a full URL given per call. It sends content-disposition
 * and content-type headers and a raw request body.
 */
package com.evnetra.welnezo.data.source.remote

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

interface FileUploadApi {
    @PUT
    suspend fun uploadFile(
        @Header("content-disposition") header: String,
        @Header("content-type") type: String,
        @Url url: String,
        @Body requestBody: RequestBody
    ): Response<Unit>
}
