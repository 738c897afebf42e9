/*
 * Implements an instant-test play session: it exposes names, items, props and play data held in an
 * InstantTestJsonSource, and fetches session blocks over GraphQL. Every session property is read
 * live from instantTestJsonSource.info, so when setPlayData replaces info, the change shows
 * through all getters at once. Each instance builds its own Apollo client, with the given
 * NetworkClient as the first OkHttp interceptor.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetTestSessionQuery
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.dto.InstantTestItem
import com.evnetra.welnezo.data.dto.InstantTestProp
import com.evnetra.welnezo.data.dto.PlayData
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import okhttp3.logging.HttpLoggingInterceptor
import com.apollographql.apollo3.rx3.Rx3Apollo
import okhttp3.OkHttpClient

class UserRemoteDataSource(networkClient: NetworkClient) : InstantTestPlaySession {
    /**
     * Built once per instance; both custom scalar adapters must be registered here so that
     * DateTime and JSON-object fields in responses can be decoded.
     */
    private val apolloClient = ApolloClient.Builder().apply {
        serverUrl(ServerSetting.url("https://api.service.example/graphql"))
        // One HTTP client is shared by the HTTP and the web socket engine
        val okHttpClient = OkHttpClient.Builder().apply {
                addInterceptor(networkClient)
                addInterceptor(
                    HttpLoggingInterceptor(TimberHttpLogger()).apply {
                        level = HttpLoggingInterceptor.Level.NONE
                    },
                )

                // OkHttp will not retry failed connections on its own, so such failures reach
                // Apollo and are turned into NetworkException in observeBlock.
                retryOnConnectionFailure(false)
            }.build()
        httpEngine(DefaultHttpEngine(okHttpClient))
        webSocketEngine(DefaultWebSocketEngine(okHttpClient))
        addCustomScalarAdapter(ApiServiceImpl.DATE_TIME, DateTimeAdapter())
        addCustomScalarAdapter(ApiServiceImpl.JSON_OBJECT, VariablesJsonAdapter())
    }.build()
    val instantTestJsonSource: InstantTestJsonSource = InstantTestJsonSource()
    /**
     * An alias for instantTestJsonSource, so external code holding that source sees and changes
     * the same info.
     */
    private val state: InstantTestJsonSource get() = instantTestJsonSource

    override val otherNames: Map<String, Pair<String, String>>
        get() = state.info.otherNames

    override val mainCharacterName: Pair<String?, String?>
        get() = state.info.mainCharacterName

    override val items: List<InstantTestItem>
        get() = state.info.items

    override val props: List<InstantTestProp>
        get() = state.info.props

    override val `data`: InstantTestJsonSource.InstantTestInfo
        get() = state.info

    override val variables: Map<String, Any>
        get() = state.info.playData.props

    /**
     * Serializes the play data's items map to a JSON string with mapAdapter; extras exposes the
     * same map unserialized.
     */
    override fun getStartBlock(): String = state.mapAdapter.toJson(state.info.playData.items)

    override fun getPlayData(): PlayData = state.info.playData

    /**
     * Runs the query once as a Single, maps Apollo network failures to NetworkException, and
     * converts the result with InstantTestResponseMapper, which receives this source.
     */
    override fun observeBlock(blockId: Int) =
        Rx3Apollo.single(apolloClient.query(GetTestSessionQuery(blockId))).toObservable()
            .onErrorResumeNext {
                io.reactivex.rxjava3.core.Observable.error(if (it is ApolloNetworkException) WelneZoException.NetworkException() else it)
            }
            .map(InstantTestResponseMapper(this))

    override val extras: Map<String, Any>
        get() = state.info.playData.items

    /**
     * Replaces info with a copy that keeps every other field and swaps in only the new play data.
     */
    override fun setPlayData(playData: PlayData) {
        state.info = state.info.copy(
            playData = playData,
        )
    }
}
