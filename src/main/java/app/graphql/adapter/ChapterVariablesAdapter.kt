/*
 * Writes the variables of SyncUserItemsMutation as JSON fields: storyId and chapterId always, and
 * updateUserItems only when a value was given.
 */
package app.graphql.adapter

import app.graphql.operation.SyncUserItemsMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.apollographql.apollo3.api.StringAdapter


object ChapterVariablesAdapter {
    fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SyncUserItemsMutation) {
        writer.name("storyId")
        // JsonFieldWriter is handed the storyId value with IntAdapter and the next key, chapterId;
        // the line below then writes chapterId's value.
        JsonFieldWriter.writeValueThenName(value.storyId, IntAdapter, writer, customScalarAdapters, "chapterId")
        IntAdapter.toJson(writer, customScalarAdapters, value.chapterId)
        // An Optional.Absent updateUserItems leaves the key out of the JSON entirely, while
        // Optional.Present writes the wrapped string.
        if (value.updateUserItems is Optional.Present) {
            writer.name("updateUserItems")
            StringAdapter.optional().toJson(writer, customScalarAdapters, value.updateUserItems)
        }
    }
}
