/*
 * Converts the ListDailyUGCStoryByAppV2 part of ListDailyPopularAdultUGCStoryQuery between JSON
 * and its model: an optional integer version plus a list of items, each parsed and written by
 * BannerTypenameAdapter in buffered obj form. fromJson reads fields from an object the caller has
 * already opened until selectName yields an index outside RESPONSE_NAMES. toJson emits only the
 * two named fields and leaves the braces to the caller.
 */
package app.graphql.adapter

import app.graphql.operation.ListDailyPopularAdultUGCStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ListDailyPopularAdultUGCStoryQueryListDailyUGCStoryByAppV2Adapter : Adapter<ListDailyPopularAdultUGCStoryQuery.ListDailyUGCStoryByAppV2> {
    val RESPONSE_NAMES = listOf("version", "list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListDailyPopularAdultUGCStoryQuery.ListDailyUGCStoryByAppV2 {
        var version: Int? = null
        var list: MutableList<ListDailyPopularAdultUGCStoryQuery.List>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableIntAdapter accepts a JSON null, so version may come back null even when
                // the field is present.
                0 -> version = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    list = mutableListOf<ListDailyPopularAdultUGCStoryQuery.List>()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        list.add(BannerTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                else -> break
            }
        }
        // A missing "list" leaves the local null, and the !! throws.
        return ListDailyPopularAdultUGCStoryQuery.ListDailyUGCStoryByAppV2(version, list!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListDailyPopularAdultUGCStoryQuery.ListDailyUGCStoryByAppV2) {
        writer.name("version")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name("list")
        // list() adds the array brackets that fromJson reads by hand with beginArray and endArray.
        BannerTypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
