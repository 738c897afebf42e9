/*
 * Maps the coin product of an in-app package between JSON fields and InAppPackageDto.Coin. Four
 * required scalars are read with the non-null String and Int adapters, and the menu image object
 * is delegated to ShareLinkAdapter. obj() wraps ShareLinkAdapter in an ObjectAdapter that opens
 * and closes its braces, and nullable() lets a JSON null through as a null value. The outer braces
 * come from the caller.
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

/**
 * Reads the coin product of an in-app package. Only menuImageFile may be null or absent.
 */
object ProductAdapter : Adapter<InAppPackageDto.Coin> {
    /**
     * Branch numbers in fromJson are positions in this list, and toJson writes its keys in this
     * same order.
     */
    val RESPONSE_NAMES: List<String> = listOf("topic", "title", "desc", "price", "menuImageFile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InAppPackageDto.Coin {
        var _topic: String? = null
        var _title: String? = null
        var _desc: String? = null
        var _price: Int? = null
        var _menuImageFile: InAppPackageDto.MenuImageFile? = null
        // Keys may arrive in any order. For example, price before topic still fills _price through
        // index 3 and _topic through index 0. Unknown keys are skipped, and -1 at the end breaks
        // the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _topic = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _desc = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _price = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> _menuImageFile = ShareLinkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // topic, title, desc and price each throw through !! when absent. desc is read with
        // StringAdapter, so a JSON null desc fails while reading, before this point.
        return InAppPackageDto.Coin(
            topic = _topic!!,
            title = _title!!,
            desc = _desc!!,
            price = _price!!,
            menuImageFile = _menuImageFile,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InAppPackageDto.Coin) {
        writer.name("topic")
        StringAdapter.toJson(writer, customScalarAdapters, value.topic)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("desc")
        StringAdapter.toJson(writer, customScalarAdapters, value.desc)
        writer.name("price")
        IntAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.name("menuImageFile")
        ShareLinkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.menuImageFile)
    }
}
