/*
 * Maps the presigned URL result. fromJson collects url, hashId, fileName, isTemp and storageType
 * from the object in any order and then builds the result, while toJson writes the same five keys
 * in a fixed order. storageType travels as its raw string, parsed with Storages.safeValueOf on
 * input and written from rawValue on output.
 */
package app.graphql.adapter

import app.graphql.operation.GetPresignedUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.Storages


object StorageAdapter : Adapter<GetPresignedUrlQuery.GetPresignedUrl>{
    /**
     * Each position in this list is the branch number used in fromJson, so reordering the list
     * must be matched there.
     */
    val RESPONSE_NAMES = listOf("url", "hashId", "fileName", "isTemp", "storageType")

    /**
     * Every field except fileName is required. If url, hashId, isTemp or storageType never shows
     * up, its !! in the constructor call throws, while a missing or null fileName simply stays
     * null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPresignedUrlQuery.GetPresignedUrl {
        var url: String? = null
        var hashId: String? = null
        var fileName: String? = null
        var isTemp: Boolean? = null
        var storageType: Storages? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> hashId = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> fileName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> isTemp = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // nextString()!! throws on a JSON null; safeValueOf maps the raw string onto
                // Storages.
                4 -> storageType = Storages.safeValueOf(reader.nextString()!!)
                else -> break
            }
        }
        return GetPresignedUrlQuery.GetPresignedUrl(
            url = url!!,
            hashId = hashId!!,
            fileName = fileName,
            isTemp = isTemp!!,
            storageType = storageType!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPresignedUrlQuery.GetPresignedUrl) {
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)

        writer.name("hashId")
        StringAdapter.toJson(writer, customScalarAdapters, value.hashId)

        writer.name("fileName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fileName)

        writer.name("isTemp")
        // Writes isTemp, then the name of the next field.
        JsonFieldWriter.writeValueThenName(value.isTemp, BooleanAdapter, writer, customScalarAdapters, "storageType")

        // No writer.name call comes before this value because writeValueThenName has already
        // emitted the storageType key.
        writer.value(value.storageType.rawValue)

    }

}
