/*
 * Converts each script-statement query response into a RemoteScriptDto and passes it downstream,
 * combining the parsed statements with chapter data looked up through
 * apiService.playScriptManager.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.RemoteScriptDto
import app.graphql.operation.GetRemoteScriptStatementsQuery
import kotlinx.coroutines.flow.FlowCollector

class RemoteScriptFlowCollector(
    private val upstream: FlowCollector<RemoteScriptDto>,
    private val apiService: ApiServiceImpl,
    private val chapterId: Int,
    private val blockKey: String,
) : FlowCollector<ApolloResponse<GetRemoteScriptStatementsQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<GetRemoteScriptStatementsQuery.Data>) {
        val chapterDto = apiService.playScriptManager.getChapterDto(chapterId)
        // value.data!! throws when a response carries no data, which fails the collection;
        // percentMaterial is null when blockKey is absent from the chapter's blockMap.
        upstream.emit(
            RemoteScriptDto(
                list = apiService.playScriptManager.parseScripts(value.data!!.getRemoteScriptStatements.statements, blockKey),
                percentMaterial = chapterDto.blockMap[blockKey]?.percentMaterial,
                otherProfiles = chapterDto.otherProfiles,
            )
        )
    }
}
