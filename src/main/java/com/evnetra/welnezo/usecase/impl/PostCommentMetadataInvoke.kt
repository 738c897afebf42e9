/*
 * Posts a chapter comment through the API service after the file has a presigned URL. The IDs,
 * text, spoiler flag and choice come from the comment params. The upload info pairs the caller's
 * file name with the hash ID, temp flag and storage type from the presigned URL result, and the
 * comment type is mapped to its GraphQL type.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.UploadFileInfoDto
import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_TYPE
import com.evnetra.welnezo.usecase.entities.CommentType
import app.graphql.operation.GetPresignedUrlQuery.GetPresignedUrl
import app.request2.CommentParams

class PostCommentMetadataInvoke(
    private val useCase: PostCommentUseCaseImpl,
    private val args: CommentParams.Param,
    private val fileName: String,
) {
    suspend operator fun invoke(presignedUrl: GetPresignedUrl) =
        useCase.apiService
            .postComment(
                storyId = args.storyId,
                episodeId = args.episodeId,
                content = args.comment,
                spoiler = args.spoiler,
                choice = args.choiceId,
                uploadFileInfo =
                    UploadFileInfoDto(
                        hashId = presignedUrl.hashId,
                        fileName = fileName,
                        isTemp = presignedUrl.isTemp,
                        storageType = presignedUrl.storageType.toValue(),
                    ),
                type =
                    when (args.type) {
                        CommentType.TEXT -> CHAPTER_COMMENT_TYPE.Text
                        CommentType.STATISTICS -> CHAPTER_COMMENT_TYPE.Statistics
                        CommentType.USERINPUTCHOICE -> CHAPTER_COMMENT_TYPE.UserInputChoice
                    },
            )
}
