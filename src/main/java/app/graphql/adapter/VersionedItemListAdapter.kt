/*
 * Converts ListAdultUGCStoryQuery's ListUGCStoryByApp between JSON and its model: a nullable
 * integer version and a list of items, each handled by SeriesTypenameAdapter in its buffered obj
 * form. fromJson expects to be inside an object the caller has already opened and collects fields
 * until selectName returns an index it does not handle. toJson writes the version and then the
 * list, leaving the object braces to the caller.
 */
package app.graphql.adapter

import app.graphql.operation.ListAdultUGCStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object VersionedItemListAdapter : Adapter<ListAdultUGCStoryQuery.ListUGCStoryByApp> {
    val RESPONSE_NAMES = listOf("version", "list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListAdultUGCStoryQuery.ListUGCStoryByApp {
        var version: Int? = null
        var list: MutableList<ListAdultUGCStoryQuery.List>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> version = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    list = mutableListOf<ListAdultUGCStoryQuery.List>()
                    reader.beginArray()
                    // hasNext turns false at the closing bracket, so an empty array leaves list
                    // empty but not null.
                    while (reader.hasNext()) {
                        list.add(SeriesTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                else -> break
            }
        }
        // version may remain null, while a missing list throws at the !!.
        return ListAdultUGCStoryQuery.ListUGCStoryByApp(version, list!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListAdultUGCStoryQuery.ListUGCStoryByApp) {
        writer.name("version")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name("list")
        SeriesTypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
