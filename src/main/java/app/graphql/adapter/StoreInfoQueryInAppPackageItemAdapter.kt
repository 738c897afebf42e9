package app.graphql.adapter

import app.graphql.adapter2.InAppPackageDtoAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.StoreInfoQuery

/**
 * An in-app package item holds __typename plus the fields that InAppPackageDtoAdapter reads from the same
 * object.
 */
object StoreInfoQueryInAppPackageItemAdapter : Adapter<StoreInfoQuery.InAppPackageItem> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreInfoQuery.InAppPackageItem {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter reads all of its fields
        reader.rewind()
        val inAppPackageDto = InAppPackageDtoAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws if the object had no __typename key.
        return StoreInfoQuery.InAppPackageItem(
            __typename = typename!!,
            inAppPackageDto = inAppPackageDto
        )
    }

    /**
     * The product's fields follow __typename flat in the same object with no wrapping key,
     * matching fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreInfoQuery.InAppPackageItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        InAppPackageDtoAdapter.toJson(writer, customScalarAdapters, value.inAppPackageDto)
    }
}
