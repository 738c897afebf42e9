/*
 * Uploads a file through Retrofit as a FeedbackSource, using the PUT endpoint defined by
 * FileUploadApi.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import retrofit2.Retrofit

open class RetrofitApiServiceImpl(networkClient: NetworkClient) : FeedbackSource {

    /**
     * The Retrofit instance is built from networkClient on first use and then reused.
     */
    private val retrofit: Retrofit by lazy {
        networkClient.createRetrofit()
    }

    override fun submitRequest(
        fileName: String,
        imageType: String,
        url: String,
        bytes: ByteArray?
    ): Flow<Unit> {
        // The flow is cold: nothing is sent until it is collected, and each collection repeats the
        // upload. A null bytes array is sent as an empty body.
        return flow {
            val response = retrofit
                .create(FileUploadApi::class.java)
                .uploadFile(
                    "attachment; filename=\"$fileName\"",
                    imageType,
                    url,
                    (bytes ?: ByteArray(0)).toRequestBody(imageType.toMediaTypeOrNull())
                )
            // A non-2xx status fails the flow with HttpException; success emits a single Unit.
            if (response.isSuccessful) emit(Unit) else throw HttpException(response)
        }
    }
}
