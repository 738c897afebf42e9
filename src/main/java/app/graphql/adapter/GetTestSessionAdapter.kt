/*
 * Reads and writes the Data root of GetTestSessionQuery, whose only field, getTestSession, is an
 * object decoded by PlayDataAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.GetTestSessionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetTestSessionAdapter : Adapter<GetTestSessionQuery.Data> {
    val RESPONSE_NAMES = listOf("getTestSession")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetTestSessionQuery.Data {
        var getTestSession: GetTestSessionQuery.GetTestSession? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ObjectAdapter enters and leaves the nested getTestSession object around
                // PlayDataAdapter, so PlayDataAdapter sees only the fields inside it.
                0 -> getTestSession = ObjectAdapter(PlayDataAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // getTestSession is required: if the key is missing, the !! throws NullPointerException.
        return GetTestSessionQuery.Data(
            getTestSession = getTestSession!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetTestSessionQuery.Data
    ) {
        writer.name("getTestSession")
        // This uses the same ObjectAdapter wrapping as fromJson, so reading and writing stay
        // symmetric.
        ObjectAdapter(PlayDataAdapter, false).toJson(writer, customScalarAdapters, value.getTestSession)
    }
}
