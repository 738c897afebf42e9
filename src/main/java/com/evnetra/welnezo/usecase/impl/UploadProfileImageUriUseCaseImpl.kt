/*
 * Starts a profile image upload from a content URI. It derives the MIME type and a timestamped
 * file name, then requests a presigned URL for story-files storage. Each URL is handed to
 * UploadProfileImageUriInvokeLambda with those values to produce the uploaded file entity.
 */
package com.evnetra.welnezo.usecase.impl

import android.app.Application
import app.request2.UploadProfileImageUseCase
import com.evnetra.welnezo.data.graphql.type.Storages
import com.evnetra.welnezo.data.source.remote.FeedbackSource
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import java.util.Date
import app.graphql.operation.GetPresignedUrlQuery
import com.evnetra.welnezo.usecase.entities.UploadedFileEntity
import kotlinx.coroutines.flow.flatMapConcat

class UploadProfileImageUriUseCaseImpl(
    val application: Application,
    val apiService: StoryApiService,
    val retrofitApiService: FeedbackSource,
): UploadProfileImageUseCase {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(args: UploadProfileImageUseCase.UploadParams): Flow<UploadedFileEntity> {
        val r = args.run {
            // An unknown MIME type falls back to image/jpeg.
            val contentType = application.contentResolver.getType(uri)
                ?: "image/jpeg"

            val fileExt = contentType.split("/")
                .let {
                    // The extension is the text after the last slash, lowercased, so image/png
                    // gives .png; jpeg is turned into .jpg.
                    val ext = it.last().lowercase()
                    if(ext=="jpeg") {
                        ".jpg"
                    } else ".$ext"
                }
            // The name is the current epoch milliseconds plus the extension, e.g.
            // 1700000000000.jpg.
            val requestFileName = "${Date().time.toString().trim()}$fileExt"
            val param = Storages.StoryFiles.rawValue
            (apiService.getPresignedUrl(param) as Flow<GetPresignedUrlQuery.GetPresignedUrl>)
                .flatMapConcat(
                    UploadProfileImageUriInvokeLambda(
                        owner = this@UploadProfileImageUriUseCaseImpl,
                        args = args,
                        fileName = requestFileName,
                        imageType = contentType
                    )
                )
        }
        return r
    }
}
