/*
 * Converts GetStoryBundleLanguagesData, which holds the single required field getStoryV3. Both
 * directions delegate that field to GetStoryBundleLanguagesQueryGetStoryV3Adapter wrapped with
 * obj(true).
 */
package app.graphql.adapter

import app.graphql.operation.GetStoryBundleLanguagesQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object GetStoryBundleLanguagesAdapter : Adapter<GetStoryBundleLanguagesQuery.GetStoryBundleLanguagesData> {
    val RESPONSE_NAMES = listOf("getStoryV3")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoryBundleLanguagesQuery.GetStoryBundleLanguagesData {
        // Null until getStoryV3 is read; if the name repeats, the last value read wins.
        var _getStoryV3: GetStoryBundleLanguagesQuery.GetStoryV3? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The buffered object form lets GetStoryBundleLanguagesQueryGetStoryV3Adapter rewind within
                // getStoryV3.
                0 -> _getStoryV3 = GetStoryBundleLanguagesQueryGetStoryV3Adapter().obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Building fails with a NullPointerException when the response held no getStoryV3.
        return GetStoryBundleLanguagesQuery.GetStoryBundleLanguagesData(
                getStoryV3 = _getStoryV3!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoryBundleLanguagesQuery.GetStoryBundleLanguagesData) {
        writer.name("getStoryV3")
        // Writing uses the same buffered wrapper as reading, so the nested value is emitted as its
        // own JSON object under the getStoryV3 name.
        GetStoryBundleLanguagesQueryGetStoryV3Adapter().obj(true).toJson(writer, customScalarAdapters, value.getStoryV3)
    }
}
