/*
 * Converts the result object whose only field is "listSkipAdsV3" to and from ListSkipAdsV3Data,
 * passing the nested object to StoryListAdapter4. obj(false) opens and closes that object and
 * reads it straight from the stream without buffering it, so the nested adapter gets nothing it
 * could rewind.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import operation.ListSkipAdsV3Query.ListSkipAdsV3
import operation.ListSkipAdsV3Query.ListSkipAdsV3Data

object ListSkipAdsV3Adapter : Adapter<ListSkipAdsV3Data> {
    val RESPONSE_NAMES: List<String> = listOf("listSkipAdsV3")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSkipAdsV3Data {
        var listSkipAdsV3: ListSkipAdsV3? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> listSkipAdsV3 = StoryListAdapter4.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If "listSkipAdsV3" is missing from the response, the variable stays null and the !!
        // throws NullPointerException.
        return ListSkipAdsV3Data(listSkipAdsV3!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListSkipAdsV3Data) {
        writer.name("listSkipAdsV3")
        StoryListAdapter4.obj(false).toJson(writer, customScalarAdapters, value.listSkipAdsV3)
    }
}
