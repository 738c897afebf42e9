package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.map
import app.mapper.UserMapper
import app.request2.PushSettingsQuery

class UpdateDetailPushInfoUseCaseImpl(
    val apiService: StoryApiService,
    val userEntityMapper: UserMapper
) : PushSettingsQuery {

    operator fun invoke(args: PushSettingsQuery.Param) = run {
        // Named arguments keep the seven push flags from being swapped when the service's
        // parameter order changes.
        val pushInfoFlow = apiService.updateDetailPushInfo(
            pushEnabled = args.pushEnabled,
            nightPushEnabled = args.nightPushEnabled,
            likeStoryPushEnabled = args.likeStoryPushEnabled,
            nestedCommentPushEnabled = args.nestedCommentPushEnabled,
            commentLikePushEnabled = args.commentLikePushEnabled,
            eventPushEnabled = args.eventPushEnabled,
            authorUpdatePushEnabled = args.authorUpdatePushEnabled
        )
        // The onPushInfoUpdated lambda and pushInfoFlow go to b_2.y. Its output is mapped by
        // userEntityMapper and then passed to b_2.A with m0_2.c.
        io.sentry.android.core.internal.util.b_2.A(
            io.sentry.android.core.internal.util.b_2.y(
                { userEntityMapper.onPushInfoUpdated(args) },
                pushInfoFlow
            ).map { userEntityMapper.toUserEntity(it) },
            kotlinx.coroutines.m0_2.c
        )
    }
}
