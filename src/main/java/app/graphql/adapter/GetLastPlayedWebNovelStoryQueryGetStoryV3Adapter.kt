/*
 * Builds the getStoryV3 result of GetLastPlayedWebNovelStoryQuery from one JSON object that holds
 * __typename plus the fields of two fragments. fromJson reads __typename first. It then rewinds
 * the reader before each fragment adapter, so LastPlayAdapter and EnablePurchaseChapterAdapter
 * each scan the whole object from its start. toJson writes __typename and then lets both fragment
 * adapters append their fields to the same writer, one after the other.
 */
package app.graphql.adapter

import app.graphql.adapter2.EnablePurchaseChapterAdapter
import app.graphql.adapter2.LastPlayAdapter
import app.graphql.operation.GetLastPlayedWebNovelStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object GetLastPlayedWebNovelStoryQueryGetStoryV3Adapter :
    Adapter<GetLastPlayedWebNovelStoryQuery.GetStoryV3> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetLastPlayedWebNovelStoryQuery.GetStoryV3 {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // This loop stores only __typename and exhausts the object's names, which is why
                // the reader must be rewound before any fragment can read.
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each fragment reads its fields from the start of the same object
        reader.rewind()
        val webNovelLastPlayInfoDto = LastPlayAdapter.fromJson(reader, customScalarAdapters)
        // Without this second rewind, EnablePurchaseChapterAdapter would start where
        // LastPlayAdapter stopped, past the object's fields, and would find none of its own.
        reader.rewind()
        val enablePurchaseChapterDto =
            EnablePurchaseChapterAdapter.fromJson(reader, customScalarAdapters)
        return GetLastPlayedWebNovelStoryQuery.GetStoryV3(
            __typename = typeName!!,
            webNovelLastPlayInfoDto = webNovelLastPlayInfoDto,
            enablePurchaseChapterDto = enablePurchaseChapterDto
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetLastPlayedWebNovelStoryQuery.GetStoryV3
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        val lastPlayRespNames = LastPlayAdapter.RESPONSE_NAMES
        LastPlayAdapter.toJson(writer, customScalarAdapters, value.webNovelLastPlayInfoDto)
        val enablePurchaseRespNames = EnablePurchaseChapterAdapter.responseKeys
        EnablePurchaseChapterAdapter.toJson(
            writer, customScalarAdapters, value.enablePurchaseChapterDto
        )
    }
}
