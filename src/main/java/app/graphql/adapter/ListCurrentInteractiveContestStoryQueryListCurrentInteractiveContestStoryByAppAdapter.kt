/*
 * Converts the current interactive contest story result, which has two fields: an optional
 * "version" number and a required "list" of story items. fromJson takes the keys in any order.
 * toJson always writes "version" before "list", and writes null when version is null.
 */
package app.graphql.adapter

import app.graphql.operation.ListCurrentInteractiveContestStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ListCurrentInteractiveContestStoryQueryListCurrentInteractiveContestStoryByAppAdapter : Adapter<ListCurrentInteractiveContestStoryQuery.ListCurrentInteractiveContestStoryByApp> {
    val RESPONSE_NAMES = listOf("version", "list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListCurrentInteractiveContestStoryQuery.ListCurrentInteractiveContestStoryByApp {
        var version: Int? = null
        var list: List<ListCurrentInteractiveContestStoryQuery.StoryItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableIntAdapter accepts a JSON null, and an absent "version" also leaves
                // version null, so the model cannot tell the two apart.
                0 -> version = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // Each item is buffered by obj(true) because
                // ListCurrentInteractiveContestStoryQueryStoryItemAdapter rewinds the reader to
                // read the item a second time.
                1 -> list = ListCurrentInteractiveContestStoryQueryStoryItemAdapter().obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only list is asserted non-null; a missing "list" throws NullPointerException.
        return ListCurrentInteractiveContestStoryQuery.ListCurrentInteractiveContestStoryByApp(
                version = version,
                list = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListCurrentInteractiveContestStoryQuery.ListCurrentInteractiveContestStoryByApp) {
        writer.name("version")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name("list")
        ListCurrentInteractiveContestStoryQueryStoryItemAdapter().obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
