/*
 * Converts the data object of GetEndingStatsQuery to and from JSON, with two required fields,
 * chapter and endingStats. chapter is read through obj(), which opens and closes the braces around
 * the inner adapter's fields, and on write those braces are added by hand. endingStats is read
 * through obj(true), which hands its adapter a buffered copy of the object. On write, endingStats
 * is built in a MapJsonWriter whenever the target writer is not already one.
 */
package app.graphql.adapter

import app.graphql.operation.GetEndingStatsQuery.Chapter
import app.graphql.operation.GetEndingStatsQuery
import app.graphql.operation.GetEndingStatsQuery.EndingStats
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.json.writeAny
import com.apollographql.apollo3.api.obj

object ChapterEndingAdapter : Adapter<GetEndingStatsQuery.Data> {
    private val responseKeys = listOf("chapter", "endingStats")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEndingStatsQuery.Data {
        var chapter: Chapter? = null
        var endingStats: EndingStats? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> chapter = GetEndingStatsQueryChapterAdapter.obj().fromJson(reader, customScalarAdapters)
                // obj(true) reads the whole endingStats object into memory before
                // ResultTypenameAdapter sees it, so the reader it receives can be rewound.
                1 -> endingStats = ResultTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields are required: if either key is missing from the response, the matching !!
        // throws a NullPointerException.
        return GetEndingStatsQuery.Data(chapter!!, endingStats!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEndingStatsQuery.Data) {
        writer.name("chapter")
        writer.beginObject()
        GetEndingStatsQueryChapterAdapter.toJson(writer, customScalarAdapters, value.chapter)
        writer.endObject()
        writer.name("endingStats")
        val endingStatsAdapter = ResultTypenameAdapter
        // A MapJsonWriter already holds values as maps, so the object goes straight into it; any
        // other writer takes the detour below.
        if (writer is MapJsonWriter) {
            writer.beginObject()
            endingStatsAdapter.toJson(writer, customScalarAdapters, value.endingStats)
            writer.endObject()
        } else {
            // The object is written to a map first and then copied into the target writer.
            val buffer = MapJsonWriter()
            buffer.beginObject()
            endingStatsAdapter.toJson(buffer, customScalarAdapters, value.endingStats)
            buffer.endObject()
            // root() returns the map built between beginObject and endObject, and writeAny writes
            // it into the target writer as one JSON object under the endingStats name.
            val bufferedSource = buffer.root()
            writer.writeAny(bufferedSource!!)
        }
    }
}
