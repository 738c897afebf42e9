package com.evnetra.welnezo.usecase.impl

import android.app.Application
import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_TYPE
import com.evnetra.welnezo.data.graphql.type.Storages
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.data.source.remote.FeedbackSource
import app.request2.CommentParams
import app.graphql.operation.GetPresignedUrlQuery
import com.evnetra.welnezo.data.dto.UploadFileInfoDto
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import java.util.Date

@OptIn(ExperimentalCoroutinesApi::class)
class PostCommentUseCaseImpl(
    private val application: Application,
    val apiService: StoryApiService,
    val retrofitApiService: FeedbackSource,
) : CommentParams {
    /**
     * With an image URI that opens, this posts an image comment in three sequential steps:
     * presigned URL, upload, then post. If there is no URI, or openInputStream returns null, it
     * falls back to a text comment.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(args: CommentParams.Param): Flow<Int> {
        args.imageUri?.let {
            // The uploaded file is named after the current time in milliseconds
            val fileName = "${Date().time.toString().trim()}.png"
            val mimeType = "image/png"

            // The stream is opened, read and closed when execute is called, before the flow is collected. The same
            // fileName is passed to both the upload and postComment, so the comment names the
            // uploaded file.
            application.contentResolver.openInputStream(it)?.let { inputStream ->
                val bytes = runCatching { inputStream.use { stream -> stream.readBytes() } }

                return (apiService
                    .getPresignedUrl(Storages.ChapterCommentImageFile.rawValue) as Flow<GetPresignedUrlQuery.GetPresignedUrl>)
                    .flatMapConcat { presignedUrl ->
                        retrofitApiService.submitRequest(
                            fileName = fileName,
                            imageType = mimeType,
                            url = presignedUrl.url,
                            bytes = bytes.getOrThrow(),
                        ).map { presignedUrl }
                    }
                    .flatMapConcat { presignedUrl ->
                        apiService.postComment(
                            storyId = args.storyId,
                            chapterId = args.episodeId,
                            content = args.comment,
                            isSpoiler = args.spoiler,
                            parentId = null,
                            image = UploadFileInfoDto(presignedUrl.hashId, fileName, presignedUrl.isTemp, presignedUrl.storageType.rawValue),
                            type = CHAPTER_COMMENT_TYPE.Image,
                            choiceId = args.choiceId,
                        ) as Flow<Int>
                    }
            }
        }

        // Reached when there is no image URI or it could not be opened. The image stays null for
        // text comments.
        return apiService.postComment(
            storyId = args.storyId,
            chapterId = args.episodeId,
            content = args.comment,
            isSpoiler = args.spoiler,
            parentId = null,
            image = null,
            type = CHAPTER_COMMENT_TYPE.Text,
            choiceId = args.choiceId,
        ) as Flow<Int>
    }
}
