/*
 * Runs the requestTts mutation for one piece of text and returns the accessToken that the server
 * issues. The four constructor values are all required in document, and the writeTtsInput
 * extension on JsonWriter writes them when variables are serialized. The reply is read through
 * RequestTtsAdapter into RequestTtsData, which wraps a single RequestTts. Equality and hashing
 * cover text, emotion, speakerId and dpeId, so identical requests compare equal.
 */
package app.graphql.operation

import app.graphql.adapter.RequestTtsAdapter
import com.evnetra.welnezo.data.graphql.type.TTS_DPE_ID
import com.evnetra.welnezo.data.graphql.type.TTS_EMOTION
import java.io.IOException
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapter.writeTtsInput

class RequestTtsMutation(
    val text: kotlin.String,
    val emotion: TTS_EMOTION,
    val speakerId: kotlin.Int,
    val dpeId: TTS_DPE_ID
) : Mutation<RequestTtsMutation.RequestTtsData> {
    /**
     * Describes the response root as a field named data, typed by the schema's Mutation type.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    data class RequestTtsData(
        val requestTts: RequestTts
    ) : Mutation.Data {
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is RequestTtsData) return false
            
            if (!(this.requestTts == other.requestTts)) return false
            
            return true
        }
        
        override fun hashCode(): kotlin.Int {
            var result = requestTts.hashCode()
            return result
        }
        
        override fun toString(): kotlin.String {
            return "Data(requestTts=${requestTts})"
        }
    }

    /**
     * Holds the only field selected from requestTts; accessToken is a non-null String, so a reply
     * without it cannot be represented by this type.
     */
    data class RequestTts(
        val accessToken: kotlin.String
    ) {
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is RequestTts) return false
            
            if (!(this.accessToken == other.accessToken)) return false
            
            return true
        }
        
        override fun hashCode(): kotlin.Int {
            var result = accessToken.hashCode()
            return result
        }
        
        override fun toString(): kotlin.String {
            return "RequestTts(accessToken=$accessToken)"
        }
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is RequestTtsMutation) return false

        if (!(this.text == other.text)) return false

        if (!(this.emotion == other.emotion)) return false

        if (!(this.speakerId == other.speakerId)) return false

        return this.dpeId == other.dpeId
    }

    override fun hashCode(): kotlin.Int {
        var result = text.hashCode()
        result = 31 * result + emotion.hashCode()
        // speakerId is added as its raw Int: with text hash t, emotion hash e, speakerId 2 and
        // dpeId hash d, the result is 31*(31*(31*t + e) + 2) + d, and overflow wraps.
        result = 31 * result + speakerId
        result = 31 * result + dpeId.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return "RequestTTSMutation(text=$text, emotion=$emotion, speakerId=$speakerId, dpeId=$dpeId)"
    }

    override fun id(): kotlin.String {
        return operationId
    }

    override fun document(): kotlin.String {
        return document
    }

    override fun name(): kotlin.String {
        return OPERATION_NAME
    }

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writing the variables goes through an extension function that receives this mutation, so
        // its keys must match the four variables declared in document.
        writer.writeTtsInput(customScalarAdapters, this)
    }

    override fun adapter(): ObjectAdapter<RequestTtsData> {
        val adapters = StringAdapter
        // Wraps the response adapter with the buffering flag set to false.
        return ObjectAdapter(RequestTtsAdapter, false)
    }

    companion object {
        val operationId: kotlin.String =
                "414a7f4b69faca80ff9b6f6d695233b453d551fef307410163bc1eb8ee2118fe"

        val document: kotlin.String =
                "mutation RequestTTS(${'$'}text: String!, ${'$'}emotion: TTS_EMOTION!, ${'$'}speakerId: Int!, ${'$'}dpeId: TTS_DPE_ID!) { requestTts(data: { text: ${'$'}text emotion: ${'$'}emotion speakerId: ${'$'}speakerId dpeId: ${'$'}dpeId } ) { accessToken } }"

        val OPERATION_NAME: kotlin.String = "RequestTTS"
    }
}
