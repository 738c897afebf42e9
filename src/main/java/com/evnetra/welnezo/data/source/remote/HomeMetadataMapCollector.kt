/*
 * Turns each home metadata response into one HomeMetaDataDto that holds the recent notice popup,
 * or null when the response has none.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.HomeMetaDataDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.HomeMetaDataQuery

class HomeMetadataMapCollector(private val downstream: FlowCollector<HomeMetaDataDto>) :
  FlowCollector<ApolloResponse<*>> {
  override suspend fun emit(value: ApolloResponse<*>) {
    // A response without data, or from another query, throws here and ends the collection.
    val data = value.data!! as HomeMetaDataQuery.Data
    val value1 = data.getRecentNoticePopup?.noticePopupDto
    downstream.emit(HomeMetaDataDto(value1))
  }
}
