/*
 * Requests one page of notifications from the story service, using the page and page size from the
 * args, and emits it as an untyped list.
 */
package com.evnetra.welnezo.usecase.impl

import app.request2.PageQuery
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * One page of the user's notifications; page numbers start at 1.
 */
class GetNotificationsUseCaseFlowImpl(
    private val apiService: StoryApiService,
) : PageQuery {
    /**
     * A null page passes through the cast as null. Work upstream of flowOn runs on the IO
     * dispatcher.
     */
    override fun execute(args: PageQuery.Param): Flow<List<*>?> =
        apiService.getNotifications(args.page, args.pageSize)
            .map { it as List<*>? }
            .flowOn(Dispatchers.IO)
}
