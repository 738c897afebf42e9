/*
 * Converts a ListCurrentEPUBContestStoryByApp object that holds an optional version number and a
 * required list of contest stories. fromJson accepts both fields in any order. It reads version as
 * a nullable Int and list as an array of buffered objects decoded by TypenameWithTagAdapter.
 * toJson writes version first, then list.
 */
package app.graphql.adapter

import app.graphql.operation.ListCurrentEpubContestStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ListCurrentEpubContestStoryQueryListCurrentEPUBContestStoryByAppAdapter : Adapter<ListCurrentEpubContestStoryQuery.ListCurrentEPUBContestStoryByApp> {
    val RESPONSE_NAMES = listOf("version", "list")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): ListCurrentEpubContestStoryQuery.ListCurrentEPUBContestStoryByApp {
        var version: Int? = null
        var list: List<ListCurrentEpubContestStoryQuery.ContestStoryItem>? = null

        // Read order follows the JSON, not RESPONSE_NAMES: for {"list":[],"version":3}, selectName
        // returns 1, then 0, then a non-matching result that ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> version = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> list = TypenameWithTagAdapter
                    .obj(true)
                    .list()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }


        // version stays null when it is absent or JSON null; only a missing list makes the !!
        // throw.
        return ListCurrentEpubContestStoryQuery.ListCurrentEPUBContestStoryByApp(
            version = version,
            list  = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListCurrentEpubContestStoryQuery.ListCurrentEPUBContestStoryByApp) {
        writer.name("version")
        // A null version is written out as JSON null rather than being omitted.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name("list")
        TypenameWithTagAdapter
            .obj(true)
            .list()
            .toJson(writer, customScalarAdapters, value.list)
    }
}
