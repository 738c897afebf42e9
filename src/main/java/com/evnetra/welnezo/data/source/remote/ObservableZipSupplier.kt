/*
 * Supplies chapter info as an Observable, either from PlayScriptManager or from a PlayInfoQuery
 * that is zipped with sections and mapped through ChapterInfoFetcher.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.PlayInfoQuery
import com.apollographql.apollo3.rx3.Rx3Apollo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier

class ObservableZipSupplier(
    val useCache: Boolean,
    val apiService: ApiServiceImpl,
    val pageIndex: Int,
    val pageSize: Int
) : Supplier<Any> {
    override fun get(): Any {
        // The local lookup happens only when useCache is true; otherwise a network query always
        // runs.
        if (useCache) {
            apiService.cache
            if (PlayScriptManager.hasChapter(pageIndex, pageSize)) {
                return Observable.just(PlayScriptManager.getChapterDto(pageSize))
            }
        }
        val chapterInfoQuery = PlayInfoQuery(pageIndex)
        // Query errors go through ApolloErrorMapper, and ResponseCompleter runs after each emitted
        // response, before zipping with the sections for this page.
        val zip = apiService.zipWithSections(
            Rx3Apollo.single(apiService.apolloClient.query(chapterInfoQuery)).toObservable()
                .onErrorResumeNext(ApolloErrorMapper).doAfterNext(ResponseCompleter),
            pageIndex,
            pageSize
        )
        return zip.map(ChapterInfoFetcher(apiService, pageSize))
    }
}
