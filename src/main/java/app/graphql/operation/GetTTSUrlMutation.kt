package app.graphql.operation

import app.graphql.adapter.GetTtsUrlAdapter
import app.graphql.adapter.TtsInputAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.data.graphql.type.TTS_DPE_ID
import com.evnetra.welnezo.data.graphql.type.TTS_EMOTION

data class GetTTSUrlMutation(
    val text: String,
    val emotion: TTS_EMOTION,
    val speakerId: Int,
    val dpeId: TTS_DPE_ID,
    val accessToken: u4.j_2<String>
) : u4.g_2<GetTTSUrlMutation.Data> {
    override fun id(): String = "2ae3acc5503439fb17561c3679ebc2362f41086dbe9d252b9c44edfef5188eef"

    override fun name(): String = "GetTTSUrl"

    override fun b(): String = "mutation GetTTSUrl(${'$'}text: String!, ${'$'}emotion: TTS_EMOTION!, ${'$'}speakerId: Int!, ${'$'}dpeId: TTS_DPE_ID!, ${'$'}accessToken: String) { getTtsUrl(data: { text: ${'$'}text emotion: ${'$'}emotion speakerId: ${'$'}speakerId dpeId: ${'$'}dpeId accessToken: ${'$'}accessToken } ) { url } }"

    override fun a(): u4.i_2<Data> = u4.i_2(GetTtsUrlAdapter, false)

    override fun c(writer: x4.d_2, customScalarAdapters: CustomScalarAdapters) {
        // All five variables are written by TtsInputAdapter, which receives the whole operation.
        // Only accessToken is optional in the document. The rest are non-null.
        TtsInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(
        val getTtsUrl: GetTtsUrl
    ) : com.apollographql.apollo3.api.i_2.a_2

    data class GetTtsUrl(
        val url: String
    )
}
