/*
 * Uploads a comment's file to its presigned URL through the Retrofit service. It then passes the
 * same presigned URL info downstream, in the form that the comment metadata invoke takes.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.operation.GetPresignedUrlQuery.GetPresignedUrl
import java.io.InputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import streamutil.StreamUtils

class PostCommentUploadInvoke(
    private val useCase: PostCommentUseCaseImpl,
    private val fileName: String,
    private val imageType: String,
    private val stream: InputStream,
) {

    suspend operator fun invoke(viewModel: GetPresignedUrl): Flow<GetPresignedUrl> {
        // Uploads the file, then passes the presigned URL info on
        return useCase.retrofitApiService
            .submitRequest(
                fileName,
                imageType,
                viewModel.url,
                StreamUtils.readAll(stream),
            )
            .map { viewModel }
    }
}
