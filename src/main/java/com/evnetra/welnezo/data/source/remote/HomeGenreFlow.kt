/*
 * Maps each StoryGenreListQuery Apollo response from an untyped upstream flow to the GenreInfoDto
 * of every homeStoryGenres entry. The list keeps the response's order, and one list is emitted per
 * response.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.GenreInfoDto
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.StoryGenreListQuery

class HomeGenreFlow(
    private val originFlow: Flow<Any?>
) : Flow<List<GenreInfoDto>> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<GenreInfoDto>>) {
        originFlow.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A response without data throws NullPointerException here, which ends collection
                // with that error.
                val result = (value as ApolloResponse<*>).data!!
                collector.emit(
                    (result as StoryGenreListQuery.Data).homeStoryGenres.map { item ->
                        item.genreInfoDto
                    }
                )
            }
        })
    }
}
