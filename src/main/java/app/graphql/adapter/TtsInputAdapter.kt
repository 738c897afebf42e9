/*
 * Writes GetTtsUrlMutation's variables into an already opened JSON object through a
 * companion-object write function. text and speakerId go through the string and int adapters, and
 * emotion and dpeId are written as their enum rawValue strings. accessToken appears only when it
 * is Optional.Present, and may then be JSON null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.GetTtsUrlMutation

class TtsInputAdapter {
    companion object {
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTtsUrlMutation) {
            writer.name("text")
            StringAdapter.toJson(writer, customScalarAdapters, value.text)
            writer.name("emotion")
            writer.value(value.emotion.rawValue)
            writer.name("speakerId")
            IntAdapter.toJson(writer, customScalarAdapters, value.speakerId)
            writer.name("dpeId")
            writer.value(value.dpeId.rawValue)

            // Because this check comes last, accessToken, when present, is always the final field
            // written.
            if (value.accessToken is Optional.Present) {
                writer.name("accessToken")
                NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.accessToken)
            }
        }
    }
}
