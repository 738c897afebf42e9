/*
 * Reads and writes the root Data of StorySectionWithOptionQuery, whose only field listStoryByAppV3
 * is handled by VersionedListAdapter inside an unbuffered ObjectAdapter. The wrapper opens and
 * closes the nested object, so VersionedListAdapter sees only that object's fields. toJson writes
 * the key before handing the value over.
 */
package app.graphql.adapter

import app.graphql.operation.StorySectionWithOptionQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object ListStoryByAppV3Adapter : Adapter<StorySectionWithOptionQuery.Data> {
    val RESPONSE_NAMES = listOf("listStoryByAppV3")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): StorySectionWithOptionQuery.Data {
        var listStoryByAppV3: StorySectionWithOptionQuery.ListStoryByAppV3? = null
        loop@ while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> listStoryByAppV3 = ObjectAdapter(VersionedListAdapter, false).fromJson(jsonReader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response that lacks listStoryByAppV3 fails at the !! instead of producing Data with a
        // null list.
        return StorySectionWithOptionQuery.Data(
            listStoryByAppV3 = listStoryByAppV3!!
        )
    }


    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StorySectionWithOptionQuery.Data) {
        jsonWriter.name("listStoryByAppV3")
        ObjectAdapter(VersionedListAdapter, false).toJson(jsonWriter, customScalarAdapters, value.listStoryByAppV3)
    }
}
