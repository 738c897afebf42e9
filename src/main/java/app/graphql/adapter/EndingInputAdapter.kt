/*
 * Writes a ReachedEndingMutation's variables as JSON name/value pairs into an object the caller
 * has already opened. storyId, chapterId and endingName are always written, in that order, and the
 * two custom-ending fields are written only when present. JsonFieldWriter.writeValueThenName
 * chains each value to the next field's name, which is why neither chapterId nor endingName has
 * its own name call.
 */
package app.graphql.adapter

import app.graphql.operation.ReachedEndingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present


abstract class EndingInputAdapter : Adapter<ReachedEndingMutation> {
    companion object {
        @JvmStatic
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReachedEndingMutation
        ) {
            writer.name("storyId")
            // Writes the value, then the name of the following field
            JsonFieldWriter.writeValueThenName(
                value.storyId,
                IntAdapter,
                writer,
                customScalarAdapters,
                "chapterId"
            )
            JsonFieldWriter.writeValueThenName(
                value.chapterId,
                IntAdapter,
                writer,
                customScalarAdapters,
                "endingName"
            )
            // The "endingName" name was already written by the helper above, so only the string
            // value goes here.
            StringAdapter.toJson(writer, customScalarAdapters, value.endingName)
            // An Optional.Absent field is left out of the JSON entirely; a Present one is written,
            // and Present(null) becomes an explicit null through NullableStringAdapter.
            if (value.customEndingName is Optional.Present) {
                writer.name("customEndingName")
                NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.customEndingName)
            }
            if (value.customEndingDescription is Optional.Present) {
                writer.name("customEndingDescription")
                NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.customEndingDescription)
            }
        }
    }

}
