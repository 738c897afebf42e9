/*
 * Writes the variables of UpdateChapterCommentMutation as JSON fields: id and content every time,
 * and isSpoiler only when it was given. It writes into an object the caller has opened and has no
 * reading side.
 */
package app.graphql.adapter

import app.graphql.operation.UpdateChapterCommentMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

import java.io.IOException

object UpdateChapterCommentMutationVariablesAdapter {
    @JvmStatic
    @Throws(IOException::class)
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateChapterCommentMutation) {
        writer.name("id")
        // "content" is passed as the next key, so the next line writes the content value with no
        // writer.name of its own.
        JsonFieldWriter.writeValueThenName(value.id, IntAdapter, writer, customScalarAdapters, "content")
        StringAdapter.toJson(writer, customScalarAdapters, value.content)
        val isSpoiler = value.isSpoiler
        // Optional.Absent leaves isSpoiler out of the JSON entirely, while Present(null) writes
        // isSpoiler: null, because present() unwraps the Optional and NullableBooleanAdapter
        // accepts null.
        if (isSpoiler is Optional.Present) {
            writer.name("isSpoiler")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, isSpoiler)
        }
    }
}
