/*
 * Maps the getStoryV3 query response to GetWebNovelStoryInfoQuery.GetWebNovelStoryInfoData and
 * back, and delegates the story object to StoryViewAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.GetWebNovelStoryInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object StoryV3QueryAdapter : Adapter<GetWebNovelStoryInfoQuery.GetWebNovelStoryInfoData> {
    val RESPONSE_NAMES: List<String> = listOf("getStoryV3")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWebNovelStoryInfoQuery.GetWebNovelStoryInfoData {
        var getStoryV3: GetWebNovelStoryInfoQuery.GetStoryV3? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the whole story object first, which lets StoryViewAdapter
                // rewind the reader while it reads.
                0 -> getStoryV3 = StoryViewAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // getStoryV3 is non-null in the result type, so a response without it fails here with
        // NullPointerException.
        return GetWebNovelStoryInfoQuery.GetWebNovelStoryInfoData(
          getStoryV3 = getStoryV3!!
        )
    }

    /**
     * Writes only the getStoryV3 key and its value; the enclosing object's braces come from
     * whatever calls this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWebNovelStoryInfoQuery.GetWebNovelStoryInfoData) {
        writer.name("getStoryV3")
        StoryViewAdapter.obj(true).toJson(writer, customScalarAdapters, value.getStoryV3)
    }
}
