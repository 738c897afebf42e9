/*
 * Converts the statements string of a remote-script result between JSON and
 * GetRemoteScriptStatementsQuery.GetRemoteScriptStatements. fromJson matches the object's names
 * against responseNames and decodes the value with StringAdapter, and toJson writes it back under
 * "statements".
 */
package app.graphql.adapter

import app.graphql.operation.GetRemoteScriptStatementsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class StatementsAdapter : Adapter<GetRemoteScriptStatementsQuery.GetRemoteScriptStatements> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRemoteScriptStatementsQuery.GetRemoteScriptStatements {
        var data: String? = null
        while (true) {
            // Index 0 matches "statements"; any other result ends the loop.
            when (reader.selectName(responseNames)) {
                0 -> data = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // StringAdapter reads a non-null string, so data is null only if the field never appeared,
        // and then !! throws NullPointerException.
        return GetRemoteScriptStatementsQuery.GetRemoteScriptStatements(data!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRemoteScriptStatementsQuery.GetRemoteScriptStatements) {
        writer.name("statements")
        StringAdapter.toJson(writer, customScalarAdapters, value.statements)
    }

    companion object {
        @JvmField
        val instance = StatementsAdapter()
        @JvmField
        val responseNames = listOf("statements")
    }
}
