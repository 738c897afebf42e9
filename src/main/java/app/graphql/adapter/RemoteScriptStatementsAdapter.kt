/*
 * Converts GetRemoteScriptStatementsQuery.Data, whose only required field,
 * getRemoteScriptStatements, is handled by StatementsAdapter. Reading relies on an unbuffered
 * ObjectAdapter for the braces. Writing adds beginObject and endObject by hand around the same
 * inner adapter, so both directions use one nested object.
 */
package app.graphql.adapter

import app.graphql.operation.GetRemoteScriptStatementsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object RemoteScriptStatementsAdapter : Adapter<GetRemoteScriptStatementsQuery.Data> {
    val RESPONSE_NAMES = listOf("getRemoteScriptStatements")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRemoteScriptStatementsQuery.Data {
        var _getRemoteScriptStatements: GetRemoteScriptStatementsQuery.GetRemoteScriptStatements? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ObjectAdapter with false reads the object straight from the stream without first
                // buffering it into memory.
                0 -> _getRemoteScriptStatements = ObjectAdapter(StatementsAdapter(), false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The field is passed positionally; a missing key makes the !! throw a
        // NullPointerException.
        return GetRemoteScriptStatementsQuery.Data(
            _getRemoteScriptStatements!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRemoteScriptStatementsQuery.Data) {
        writer.name("getRemoteScriptStatements")
        writer.beginObject()

        StatementsAdapter().toJson(writer, customScalarAdapters, value.getRemoteScriptStatements)
        writer.endObject()
    }
}
