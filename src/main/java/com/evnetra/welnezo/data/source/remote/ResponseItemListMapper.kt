/*
 * Converts a notice-list query response into a list of notice DTOs, dropping null entries as well
 * as entries whose noticeDto is null.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.NoticeListQuery
import com.apollographql.apollo3.api.ApolloResponse

object ResponseItemListMapper : io.reactivex.rxjava3.functions.Function<ApolloResponse<*>, Any> {
    override fun apply(response: ApolloResponse<*>): Any =
        checkNotNull(response.data).let { data ->
            (data as NoticeListQuery.Data).listNotice.list.mapNotNull { it?.noticeDto }
        }
}
