/*
 * Reads and writes the version-tagged story list of StorySectionWithOptionQuery, mapping a
 * nullable integer "version" and a required array "list" to ListStoryByAppV3. Each array element
 * is handled by MemberTypenameAdapter with obj(true) and list(). The list adapter walks the array,
 * and the buffered object adapter reads or writes each element.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.operation.StorySectionWithOptionQuery

object VersionedListAdapter : Adapter<StorySectionWithOptionQuery.ListStoryByAppV3> {
    val RESPONSE_NAMES = listOf("version", "list")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StorySectionWithOptionQuery.ListStoryByAppV3 {
        var version: Int? = null
        var list: List<StorySectionWithOptionQuery.List>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null or missing version stays null; only the array is required.
                0 -> version = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> list =
                    MemberTypenameAdapter.obj(true).list()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // For {"version": 2, "list": []}, the result has version = 2 and an empty list; without
        // "list", the !! throws.
        return StorySectionWithOptionQuery.ListStoryByAppV3(version = version, list = list!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StorySectionWithOptionQuery.ListStoryByAppV3,
    ) {
        writer.name("version")
        // NullableIntAdapter writes JSON null for a null version, so the field is always present
        // in the output.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name("list")
        MemberTypenameAdapter.obj(true).list()
            .toJson(writer, customScalarAdapters, value.list)
    }
}
