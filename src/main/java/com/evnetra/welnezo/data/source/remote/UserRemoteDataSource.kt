package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetTestSessionQuery
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.dto.InstantTestItem
import com.evnetra.welnezo.data.dto.InstantTestProp
import com.evnetra.welnezo.data.dto.PlayData
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import okhttp3.logging.HttpLoggingInterceptor
import profile.KnownClassNames

class UserRemoteDataSource(networkClient: NetworkClient) : InstantTestPlaySession {
    private val apolloClient = t4.b_2.a_2().apply {
        e = "https://api.service.example/graphql"
        // One HTTP client is shared by the HTTP and the web socket engine
        val okHttpClient = okhttp3.t_2(
            okhttp3.t_2.a_2().apply {
                a(networkClient)
                a(
                    HttpLoggingInterceptor(TimberHttpLogger()).apply {
                        level = HttpLoggingInterceptor.Level.NONE
                    },
                )

                f = false
            },
        )
        f = DefaultHttpEngine(okHttpClient)
        g = DefaultWebSocketEngine(okHttpClient)
        a(KnownClassNames.dateTime, DateTimeAdapter())
        a(KnownClassNames.jsonObject, VariablesJsonAdapter())
    }.b()
    private val state: InstantTestJsonSource = InstantTestJsonSource()

    override val otherNames: Map<String, Pair<String, String>>
        get() = state.getInfo().otherNames

    override val mainCharacterName: Pair<String, String>
        get() = state.getInfo().mainCharacterName

    override val items: List<InstantTestItem>
        get() = state.getInfo().items

    override val props: List<InstantTestProp>
        get() = state.getInfo().props

    override val `data`: InstantTestJsonSource.InstantTestInfo
        get() = state.getInfo()

    override val variables: Map<String, Any>
        get() = state.getInfo().playData.props

    override fun getStartBlock(): String = state.mapAdapter.toJson(state.getInfo().playData.items)

    override fun getPlayData(): PlayData = state.getInfo().playData

    override fun observeBlock(blockId: Int) =
        io.reactivex.rxjava3.internal.operators.observable.k_2(
            io.reactivex.rxjava3.internal.operators.observable.d_2(
                c5.a_2.a(t4.a_2(apolloClient, GetTestSessionQuery(blockId))).c(),
                ci.d_2<Throwable, Any> {
                    ai.c_2.f(if (it is ApolloNetworkException) WelneZoException.NetworkException() else it)
                },
            ),
            InstantTestResponseMapper(this),
        )

    override val extras: Map<String, Any>
        get() = state.getInfo().playData.items

    override fun setPlayData(playData: PlayData) {
        state.setInfo(
            state.getInfo().copy(
                playData = playData,
            ),
        )
    }
}
