/*
 * Converts the root Data of GetLastPlayedWebNovelStoryQuery, whose one required field getStoryV3
 * is read and written by GetLastPlayedWebNovelStoryQueryGetStoryV3Adapter through obj(true). obj
 * wraps that adapter in an ObjectAdapter that handles the object's braces. The true flag makes it
 * buffer the whole nested object first, so the inner adapter can rewind over it.
 */
package app.graphql.adapter

import app.graphql.operation.GetLastPlayedWebNovelStoryQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object GetStoryV3Adapter : Adapter<GetLastPlayedWebNovelStoryQuery.Data> {
    val RESPONSE_NAMES = listOf("getStoryV3")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLastPlayedWebNovelStoryQuery.Data {
        var getStoryV3: GetLastPlayedWebNovelStoryQuery.GetStoryV3? = null
        loop@ while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> getStoryV3 = GetLastPlayedWebNovelStoryQueryGetStoryV3Adapter.obj(true).fromJson(jsonReader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Without a getStoryV3 key in the response, the !! throws a NullPointerException.
        return GetLastPlayedWebNovelStoryQuery.Data(
            getStoryV3 = getStoryV3!!
        )
    }


    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLastPlayedWebNovelStoryQuery.Data) {
        jsonWriter.name("getStoryV3")
        GetLastPlayedWebNovelStoryQueryGetStoryV3Adapter.obj(true).toJson(jsonWriter, customScalarAdapters, value.getStoryV3)
    }
}
