/*
 * Reads the PlayInfoQuery data object, whose one field getStoryV3 is decoded by
 * TypenameLastPlayAdapter, and writes it back under the same key.
 */
package app.graphql.adapter

import app.graphql.operation.PlayInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PlayInfoQueryPlayInfoDataAdapter : Adapter<PlayInfoQuery.PlayInfoData> {
    val RESPONSE_NAMES = listOf("getStoryV3")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayInfoQuery.PlayInfoData {
        var getStoryV3: PlayInfoQuery.GetStoryV3? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the getStoryV3 object before TypenameLastPlayAdapter reads it.
                0 -> getStoryV3 = TypenameLastPlayAdapter
                    .obj(true)
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }


        // getStoryV3!! throws when the response lacks that field.
        return PlayInfoQuery.PlayInfoData(
            getStoryV3 = getStoryV3!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayInfoQuery.PlayInfoData) {
        writer.name("getStoryV3")
        // The same buffered wrapper is built again for writing, so reading and writing use the
        // same shape.
        TypenameLastPlayAdapter
            .obj(true)
            .toJson(writer, customScalarAdapters, value.getStoryV3)
    }
}
