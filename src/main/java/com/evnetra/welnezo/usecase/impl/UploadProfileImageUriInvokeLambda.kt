/*
 * Uploads the image behind a content URI to a presigned URL: it reads the whole file into memory,
 * submits it with the given name and type, and maps the result to an uploaded file entity built
 * from the presigned URL's hash id, temp flag and storage type.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.operation.GetPresignedUrlQuery
import app.request2.UploadProfileImageUseCase
import com.evnetra.welnezo.usecase.entities.UploadedFileEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.io.FileNotFoundException

class UploadProfileImageUriInvokeLambda
    (private val owner: UploadProfileImageUriUseCaseImpl,
     private val args: UploadProfileImageUseCase.UploadParams,
     private val fileName: String, private val imageType: String) : suspend (GetPresignedUrlQuery.GetPresignedUrl) -> Flow<UploadedFileEntity> {
    override suspend fun invoke(it: GetPresignedUrlQuery.GetPresignedUrl): Flow<UploadedFileEntity> {
        val inputStream = owner.application.contentResolver.openInputStream(args.uri)
        return if (inputStream != null) {
            // use closes the stream even if reading fails.
            val bytes = inputStream.use { stream -> stream.readBytes() }
            // The response value is discarded, so each emission yields the same entity.
            owner.retrofitApiService.submitRequest(fileName, imageType, it.url, bytes).map { _ ->
                UploadedFileEntity(it.hashId, fileName, it.isTemp, it.storageType.rawValue)
            }
        } else {
            // Stream could not be opened: fail the flow, as nothing can be uploaded
            flow<UploadedFileEntity> {
                throw FileNotFoundException("Could not open ${args.uri}")
            }
        }
    }
}
