/*
 * Reads and writes the data object of PlayerReportQuery, whose single required field,
 * getUserPlayerReport, is handed to StoryReportInputAdapter through an unbuffered ObjectAdapter.
 * fromJson scans until selectName returns anything but 0, and toJson writes that one field by
 * name.
 */
package app.graphql.adapter

import app.graphql.operation.PlayerReportQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserPlayerReportAdapter : Adapter<PlayerReportQuery.Data> {
    val RESPONSE_NAMES = listOf("getUserPlayerReport")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PlayerReportQuery.Data {
        var getUserPlayerReport: PlayerReportQuery.StoryReportInput? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getUserPlayerReport = ObjectAdapter(StoryReportInputAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // getUserPlayerReport is required: if the response lacks it, !! throws
        // NullPointerException rather than returning Data.
        return PlayerReportQuery.Data(
            getUserPlayerReport = getUserPlayerReport!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayerReportQuery.Data
    ) {
        writer.name("getUserPlayerReport")
        ObjectAdapter(StoryReportInputAdapter, false).toJson(writer, customScalarAdapters, value.getUserPlayerReport)
    }
}
