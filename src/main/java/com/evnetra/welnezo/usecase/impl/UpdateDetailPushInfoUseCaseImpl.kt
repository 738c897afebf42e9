package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import app.graphql.adapter2.UserInfoDto
import app.mapper.UserMapper
import app.request2.PushSettingsQuery

/** MainViewModel takes this use case under the name DetailPushInfoUseCaseImpl. */
typealias DetailPushInfoUseCaseImpl = UpdateDetailPushInfoUseCaseImpl

class UpdateDetailPushInfoUseCaseImpl(
    val apiService: StoryApiService,
    val userEntityMapper: UserMapper
) : PushSettingsQuery {

    @Suppress("UNCHECKED_CAST")
    fun execute(args: PushSettingsQuery.Param): Flow<UserEntity> {
        // Named arguments keep the seven push flags from being swapped when the service's
        // parameter order changes.
        val pushInfoFlow = apiService.updateDetailPushInfo(
            chatAlertAgree = args.pushEnabled,
            eventAlertAgree = args.eventPushEnabled,
            storyAlertAgree = args.authorUpdatePushEnabled,
            commentAlertAgree = args.commentLikePushEnabled,
            replyAlertAgree = args.nestedCommentPushEnabled,
            likeAlertAgree = args.likeStoryPushEnabled,
            nightAlertAgree = args.nightPushEnabled
        )
        // The updated user then gets the OS push flag when it differs, and each resulting user is
        // mapped to a user entity.
        return UpdateDetailPushInfoFlow(
            (pushInfoFlow as Flow<UserInfoDto>).flatMapConcat(UpdateDetailPushInfoInvokeLambda(args, this)),
            this
        )
    }
}
