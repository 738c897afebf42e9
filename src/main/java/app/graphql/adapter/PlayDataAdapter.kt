/*
 * Maps the test session object, which carries a single string "playData", to
 * GetTestSessionQuery.GetTestSession, using Apollo's StringAdapter for the value. Reading stops
 * once selectName no longer returns 0, and the result requires the field to have been seen.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.GetTestSessionQuery

object PlayDataAdapter : Adapter<GetTestSessionQuery.GetTestSession> {
    val RESPONSE_NAMES = listOf("playData")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetTestSessionQuery.GetTestSession {
        var playData: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The string is kept exactly as received; this adapter does not parse its
                // contents.
                0 -> playData = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response lacking "playData" makes the !! throw NullPointerException.
        return GetTestSessionQuery.GetTestSession(playData = playData!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetTestSessionQuery.GetTestSession,
    ) {
        writer.name("playData")
        StringAdapter.toJson(writer, customScalarAdapters, value.playData)
    }
}
