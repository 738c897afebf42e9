/*
 * Maps the Data of ListAdultUGCStoryQuery, which holds a single required listUGCStoryByApp object
 * read and written by VersionedItemListAdapter inside an unbuffered ObjectAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.ListAdultUGCStoryQuery.Data
import app.graphql.operation.ListAdultUGCStoryQuery.ListUGCStoryByApp
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter

object ListUgcStoryByAppAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("listUGCStoryByApp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var _listUGCStoryByApp: ListUGCStoryByApp? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ObjectAdapter opens and closes the nested object around
                // VersionedItemListAdapter. The false flag skips the buffering that the true flag
                // gives choiceResult elsewhere.
                0 -> _listUGCStoryByApp = ObjectAdapter(VersionedItemListAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without listUGCStoryByApp makes the !! throw rather than yield an empty Data.
        return Data(
            listUGCStoryByApp = _listUGCStoryByApp!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("listUGCStoryByApp")
        ObjectAdapter(VersionedItemListAdapter, false).toJson(writer, customScalarAdapters, value.listUGCStoryByApp)
    }
}
