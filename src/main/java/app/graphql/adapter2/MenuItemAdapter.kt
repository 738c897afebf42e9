/*
 * Converts a menu entry object with topic, title, desc, price and an optional icon into
 * InAppPackageDto.SkipAds and back. fromJson collects each selected key into a nullable local,
 * delegating the icon to InAppPackageMenuIconFileAdapter wrapped by obj() and nullable(), then
 * builds the result. toJson emits the five fields in responseKeys order. The outer object braces
 * are left to the caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MenuItemAdapter : Adapter<InAppPackageDto.SkipAds> {
    /**
     * Indices 0 to 4 here must stay aligned with the when branches in fromJson.
     */
    val responseKeys =
        listOf(
            "topic",
            "title",
            "desc",
            "price",
            "menuIconFile",
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InAppPackageDto.SkipAds {
        var _topic: String? = null
        var _title: String? = null
        var _desc: String? = null
        var _price: Int? = null
        var _menuIconFile: InAppPackageDto.MenuIconFile? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> _topic = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _desc = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _price = IntAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets a JSON null become a null icon instead of being handed to the
                // object adapter.
                4 -> _menuIconFile = InAppPackageMenuIconFileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // topic, title, desc and price are required and fail with NullPointerException if absent.
        // menuIconFile is null when its key is missing or holds null.
        return InAppPackageDto.SkipAds(
            topic = _topic!!,
            title = _title!!,
            desc = _desc!!,
            price = _price!!,
            menuIconFile = _menuIconFile,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InAppPackageDto.SkipAds) {
        writer.name("topic")
        StringAdapter.toJson(writer, customScalarAdapters, value.topic)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("desc")
        StringAdapter.toJson(writer, customScalarAdapters, value.desc)
        writer.name("price")
        IntAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.name("menuIconFile")
        InAppPackageMenuIconFileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.menuIconFile)
    }
}
