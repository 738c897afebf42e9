/*
 * Maps EndingCollectionQuery.Data to and from JSON through its single getStoryV3 field. In both
 * directions the nested object goes to StoryAdapter wrapped by obj(true).
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import app.graphql.operation.EndingCollectionQuery
import com.apollographql.apollo3.api.json.JsonWriter

internal object GetStoryV3QueryAdapter : Adapter<EndingCollectionQuery.Data> {
    val RESPONSE_NAMES = listOf("getStoryV3")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingCollectionQuery.Data {
        var getStoryV3: EndingCollectionQuery.GetStoryV3? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getStoryV3 = StoryAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing getStoryV3 key leaves the value null, and this `!!` throws.
        return EndingCollectionQuery.Data(getStoryV3!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingCollectionQuery.Data) {
        writer.name("getStoryV3")
        // No explicit beginObject appears here because the obj(true) wrapper writes the nested
        // object's braces itself.
        StoryAdapter.obj(true).toJson(writer, customScalarAdapters, value.getStoryV3)
    }
}
