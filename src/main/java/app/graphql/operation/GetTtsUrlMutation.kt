/*
 * Defines the Apollo mutation that sends text, emotion, speaker id, dpe id and an optional access
 * token to getTtsUrl and reads back a single url string. Variable writing is handed to
 * TtsInputAdapter. GetTtsUrlAdapter reads the response into GetTtsUrlData.
 */
package app.graphql.operation

import app.graphql.adapter.GetTtsUrlAdapter
import app.graphql.adapter.TtsInputAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.TTS_DPE_ID
import com.evnetra.welnezo.data.graphql.type.TTS_EMOTION

/**
 * accessToken has no default, so every caller must pass Optional.Absent or Optional.Present
 * explicitly. The other four values are non-null, matching the `!` types in document().
 */
data class GetTtsUrlMutation(
    val text: String,
    val emotion: TTS_EMOTION,
    val speakerId: Int,
    val dpeId: TTS_DPE_ID,
    val accessToken: Optional<String?>
) : Mutation<GetTtsUrlMutation.GetTtsUrlData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = "2ae3acc5503439fb17561c3679ebc2362f41086dbe9d252b9c44edfef5188eef"

    override fun name(): String = "GetTTSUrl"

    override fun document(): String = "mutation GetTTSUrl(${'$'}text: String!, ${'$'}emotion: TTS_EMOTION!, ${'$'}speakerId: Int!, ${'$'}dpeId: TTS_DPE_ID!, ${'$'}accessToken: String) { getTtsUrl(data: { text: ${'$'}text emotion: ${'$'}emotion speakerId: ${'$'}speakerId dpeId: ${'$'}dpeId accessToken: ${'$'}accessToken } ) { url } }"

    override fun adapter(): ObjectAdapter<GetTtsUrlData> = ObjectAdapter(GetTtsUrlAdapter, false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole mutation goes to TtsInputAdapter, which writes the variables. Adding or
        // renaming a variable here also needs a matching change in that adapter.
        TtsInputAdapter.write(writer, customScalarAdapters, this)
    }

    data class GetTtsUrlData(
        val getTtsUrl: GetTtsUrlResult
    ) : Mutation.Data

    /**
     * url is non-null and is the only field that document() selects from getTtsUrl.
     */
    data class GetTtsUrlResult(
        val url: String
    )
}
