/*
 * Reads and writes GenreTabQuery.ListStoryByAppV3, which has two members: an optional integer
 * version and a required list of objects handled by GenreTabQueryListAdapter. The loop accepts the
 * members in any order, while toJson always writes version before list.
 */
package app.graphql.adapter

import app.graphql.operation.GenreTabQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object GenreTabQueryListStoryByAppV3Adapter : Adapter<GenreTabQuery.ListStoryByAppV3> {
    val RESPONSE_NAMES = listOf("version", "list")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenreTabQuery.ListStoryByAppV3 {
        var version: Int? = null
        var list: List<GenreTabQuery.List>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableIntAdapter gives null for a JSON null. version also stays null when the
                // key is absent, since no `!!` applies to it.
                0 -> version = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each element before GenreTabQueryListAdapter reads it, so that adapter
                // may rewind. Elements must not be null.
                1 -> list = GenreTabQueryListAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only list is checked with `!!`. For {"version":3} this throws NullPointerException,
        // while {"list":[]} yields version null and an empty list.
        return GenreTabQuery.ListStoryByAppV3(
            version = version,
            list = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenreTabQuery.ListStoryByAppV3) {
        writer.name("version")
        // A null version is written as JSON null rather than omitted.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name("list")
        GenreTabQueryListAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
