/*
 * Turns the adult section object into MainSectionQuery.Adult by reading its one "list" field as an
 * array of List4 objects, and writes it back the same way.
 */
package app.graphql.adapter

import app.graphql.operation.MainSectionQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object MainSectionQueryAdultAdapter : Adapter<MainSectionQuery.Adult> {
    val RESPONSE_NAMES = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainSectionQuery.Adult {
        var list: List<MainSectionQuery.List4>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each array element before MainSectionQueryList4Adapter reads
                // it, and list() applies that to every element; if "list" appears twice, the later
                // array replaces the first.
                0 -> list = MainSectionQueryList4Adapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing "list" key leaves list null, so the !! throws.
        return MainSectionQuery.Adult(
                list = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainSectionQuery.Adult) {
        writer.name("list")
        MainSectionQueryList4Adapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
