/*
 * Fetches the player report for a user's ending id and maps each response through a
 * PlayerReportEntityMapper, which gets both the params and this use case.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.data.source.remote.RemoteConfigSource
import com.evnetra.welnezo.usecase.entities.PlayerReportEntity
import io.reactivex.rxjava3.core.Observable
import app.request2.UserEndingQuery

/**
 * dispatcher is lazy, so the remote config source is created only when the mapper first reads it,
 * not when this use case is built.
 */
class PlayerReportUseCaseImpl(
    val apiService: StoryApiService,
    val dispatcher: Lazy<RemoteConfigSource>,
) : UserEndingQuery {

    operator fun invoke(
        args: UserEndingQuery.Param
    ): Observable<PlayerReportEntity> =
        apiService.getPlayerReport(userHasEndingId = args.userHasEndingId)
            .map(PlayerReportEntityMapper(args, this))
}
