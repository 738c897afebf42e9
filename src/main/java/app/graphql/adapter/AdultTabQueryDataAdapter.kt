/*
 * Converts AdultTabQuery's root Data, whose only field listStoryByAppV3 goes to
 * AdultTabQueryListStoryByAppV3Adapter. That adapter is wrapped in an unbuffered ObjectAdapter,
 * which reads and writes the nested object's braces.
 */
package app.graphql.adapter

import app.graphql.operation.AdultTabQuery.Data
import app.graphql.operation.AdultTabQuery.ListStoryByAppV3
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter

object AdultTabQueryDataAdapter : Adapter<Data> {
    /**
     * Field names that selectName matches, in index order; index 0 is listStoryByAppV3 and is the
     * only one handled.
     */
    private val RESPONSE_NAMES = listOf("listStoryByAppV3")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var _listStoryByAppV3: ListStoryByAppV3? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // AdultTabQueryListStoryByAppV3Adapter with flag false must match the wrapper used in toJson.
                0 -> _listStoryByAppV3 = ObjectAdapter(AdultTabQueryListStoryByAppV3Adapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws a NullPointerException when the response has no listStoryByAppV3.
        return Data(
            listStoryByAppV3 = _listStoryByAppV3!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("listStoryByAppV3")
        // Writes only listStoryByAppV3, because the caller supplies the braces that enclose Data.
        ObjectAdapter(AdultTabQueryListStoryByAppV3Adapter, false).toJson(writer, customScalarAdapters, value.listStoryByAppV3)
    }
}
