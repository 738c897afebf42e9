/*
 * Reads and writes the data of ListUgcStoryQuery, whose one key listUGCStoryByApp is handled by
 * ListUgcStoryQueryListUGCStoryByAppAdapter. That adapter is wrapped with obj(false), where the
 * other nested objects in these adapters use obj(true).
 */
package app.graphql.adapter

import app.graphql.operation.ListUgcStoryQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ListUGCStoryByAppAdapter: Adapter<ListUgcStoryQuery.ListUgcStoryData> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):ListUgcStoryQuery.ListUgcStoryData {
        var _listUGCStoryByApp: ListUgcStoryQuery.ListUGCStoryByApp? = null
        while (true) {
            // The loop ends when selectName returns -1 at the end of the object, and keys other
            // than listUGCStoryByApp are skipped.
            when (reader.selectName(RESPONSE_NAMES)) {
                // Uses ListUgcStoryQueryListUGCStoryByAppAdapter built with false; the writer uses the same wrapper, and
                // changing one without the other breaks reading back.
                0 -> _listUGCStoryByApp = ListUgcStoryQueryListUGCStoryByAppAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! throws NullPointerException when listUGCStoryByApp was absent from the response.
        return ListUgcStoryQuery.ListUgcStoryData(
            listUGCStoryByApp = _listUGCStoryByApp!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListUgcStoryQuery.ListUgcStoryData) {
        writer.name("listUGCStoryByApp")
        ListUgcStoryQueryListUGCStoryByAppAdapter.obj(false).toJson(writer, customScalarAdapters, value.listUGCStoryByApp)
    }

    /**
     * Position 0 here is branch 0 in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("listUGCStoryByApp")
}
