/*
 * Converts the data of ListCurrentInteractiveContestStoryQuery, which has one required field,
 * listCurrentInteractiveContestStoryByApp. Reading wraps the field adapter in an unbuffered
 * ObjectAdapter. Writing opens and closes the object by hand around the same adapter, so both
 * directions produce the same nested shape.
 */
package app.graphql.adapter

import app.graphql.operation.ListCurrentInteractiveContestStoryQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object CurrentInteractiveContestStoryAdapter : Adapter<ListCurrentInteractiveContestStoryQuery.Data> {
    val RESPONSE_NAMES = listOf("listCurrentInteractiveContestStoryByApp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListCurrentInteractiveContestStoryQuery.Data {
        // Stays null until the name is seen; a repeated name overwrites the earlier value.
        var _listCurrentInteractiveContestStoryByApp: ListCurrentInteractiveContestStoryQuery.ListCurrentInteractiveContestStoryByApp? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ObjectAdapter consumes the object braces on reading, and ListCurrentInteractiveContestStoryQueryListCurrentInteractiveContestStoryByAppAdapter reads
                // only the fields inside.
                0 -> _listCurrentInteractiveContestStoryByApp = ObjectAdapter(ListCurrentInteractiveContestStoryQueryListCurrentInteractiveContestStoryByAppAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without listCurrentInteractiveContestStoryByApp makes the !! throw a
        // NullPointerException rather than return partial data.
        return ListCurrentInteractiveContestStoryQuery.Data(
            listCurrentInteractiveContestStoryByApp = _listCurrentInteractiveContestStoryByApp!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListCurrentInteractiveContestStoryQuery.Data) {
        writer.name("listCurrentInteractiveContestStoryByApp")
        // The braces are written here because ListCurrentInteractiveContestStoryQueryListCurrentInteractiveContestStoryByAppAdapter writes fields only. Without them
        // its fields would merge into the enclosing object.
        writer.beginObject()

        ListCurrentInteractiveContestStoryQueryListCurrentInteractiveContestStoryByAppAdapter.toJson(writer, customScalarAdapters, value.listCurrentInteractiveContestStoryByApp)
        // endObject must pair with the beginObject above, or the writer stays inside the nested
        // object and later names land in the wrong place.
        writer.endObject()
    }
}
