/*
 * Maps the top-level Data of ListDailyPopularAdultUGCStoryQuery, whose only field is a required
 * object. That object is parsed inside ObjectAdapter, which opens and closes it. The methods here
 * handle no object boundaries of their own.
 */
package app.graphql.adapter

import app.graphql.operation.ListDailyPopularAdultUGCStoryQuery
import app.graphql.operation.ListDailyPopularAdultUGCStoryQuery.ListDailyUGCStoryByAppV2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter

object ListDailyUgcStoryByAppV2Adapter : Adapter<ListDailyPopularAdultUGCStoryQuery.Data> {
    private val RESPONSE_NAMES = listOf("listDailyUGCStoryByAppV2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListDailyPopularAdultUGCStoryQuery.Data {
        var _listDailyUGCStoryByAppV2: ListDailyUGCStoryByAppV2? = null
        while (true) {
            // Any index other than 0 leaves the loop, including the end of the object. A repeated
            // field name would overwrite the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                // This uses ListDailyPopularAdultUGCStoryQueryListDailyUGCStoryByAppV2Adapter, not VersionedItemListAdapter. toJson must
                // wrap the same adapter with the same flag.
                0 -> _listDailyUGCStoryByAppV2 = ObjectAdapter(ListDailyPopularAdultUGCStoryQueryListDailyUGCStoryByAppV2Adapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! throws if listDailyUGCStoryByAppV2 never appeared, because the field is required
        // and has no default.
        return ListDailyPopularAdultUGCStoryQuery.Data(
            listDailyUGCStoryByAppV2 = _listDailyUGCStoryByAppV2!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListDailyPopularAdultUGCStoryQuery.Data) {
        writer.name("listDailyUGCStoryByAppV2")
        ObjectAdapter(ListDailyPopularAdultUGCStoryQueryListDailyUGCStoryByAppV2Adapter, false).toJson(writer, customScalarAdapters, value.listDailyUGCStoryByAppV2)
    }
}
