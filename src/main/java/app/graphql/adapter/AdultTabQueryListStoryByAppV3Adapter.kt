/*
 * Converts AdultTabQuery's ListStoryByAppV3 between JSON and its model: a nullable integer version
 * and a list of items, each read and written by TypenameContentAdapter in buffered obj form. Both
 * methods work inside an object the caller has already opened, so this adapter writes no braces of
 * its own.
 */
package app.graphql.adapter

import app.graphql.operation.AdultTabQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object AdultTabQueryListStoryByAppV3Adapter : Adapter<AdultTabQuery.ListStoryByAppV3> {
    val RESPONSE_NAMES = listOf("version", "list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdultTabQuery.ListStoryByAppV3 {
        var version: Int? = null
        var list: MutableList<AdultTabQuery.ListItem>? = null
        while (true) {
            // selectName maps "version" to 0 and "list" to 1, and any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> version = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    list = mutableListOf<AdultTabQuery.ListItem>()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        list.add(TypenameContentAdapter.obj(true).fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                else -> break
            }
        }
        // version may stay null, but if "list" never appeared the !! throws.
        return AdultTabQuery.ListStoryByAppV3(version, list!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdultTabQuery.ListStoryByAppV3) {
        writer.name("version")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name("list")
        TypenameContentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
