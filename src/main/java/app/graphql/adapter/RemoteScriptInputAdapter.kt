/*
 * Writes the input variables of GetRemoteScriptStatementsQuery as JSON fields into an object the
 * caller has already opened. There is no reading side. Required values are always written, while
 * params and background appear only when set.
 */
package app.graphql.adapter

import app.graphql.operation.GetRemoteScriptStatementsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional


object RemoteScriptInputAdapter {
    /**
     * Fields are written in the order provider, chapterID, remoteScriptType, remoteScriptID, then
     * the optional params and background.
     */
    fun writeInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRemoteScriptStatementsQuery) {
        writer.name("provider")
        StringAdapter.toJson(writer, customScalarAdapters, value.provider)
        writer.name("chapterID")
        // Writes the chapter id and then the "remoteScriptType" name
        JsonFieldWriter.writeValueThenName(value.chapterId, IntAdapter, writer, customScalarAdapters, "remoteScriptType")
        // Supplies the value for the remoteScriptType name written by the call above, sending the
        // enum as its rawValue string.
        writer.value(value.remoteScriptType.rawValue)
        writer.name("remoteScriptID")
        StringAdapter.toJson(writer, customScalarAdapters, value.remoteScriptId)
        // An Optional.Absent params is skipped entirely, so the key is left out rather than
        // written as null; background follows the same rule below.
        if(value.params is Optional.Present) {
            writer.name("params")
            ListAdapter(StringAdapter).optional().toJson(writer, customScalarAdapters, value.params)
        }
        if(value.background is Optional.Present) {
            writer.name("background")
            StringAdapter.optional().toJson(writer, customScalarAdapters, value.background)
        }
    }
}
