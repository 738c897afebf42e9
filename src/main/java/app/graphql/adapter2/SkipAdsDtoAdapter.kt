/*
 * Maps a skip-ads offer between JSON and SkipAdsDto, reading and writing fields inside an object
 * the caller opens. fromJson collects the seven listed fields in any order and requires all of
 * them except the menu icon. toJson writes the same names in list order. It mixes plain
 * writer.name calls with JsonFieldWriter.writeValueThenName, which is passed the name of the field
 * that follows, so that sequence of names has to stay in step whenever a field is added or moved.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.adapter.JsonFieldWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object SkipAdsDtoAdapter : Adapter<SkipAdsDto> {
    /**
     * Each position here is the index matched in fromJson, so this order and the when branches
     * must change together.
     */
    val FIELD_NAMES =
        listOf("skipAdsId", "title", "desc", "price", "originalPrice", "duration", "menuIconFile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkipAdsDto {
        var skipAdsId: Int? = null
        var title: String? = null
        var desc: String? = null
        var price: Int? = null
        var originalPrice: Int? = null
        var duration: Int? = null
        var menuIconFile: SkipAdsDto.MenuIconFile? = null

        // The loop ends at the first selectName result outside 0..6, for example when the object
        // has no names left.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> skipAdsId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> desc = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> price = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> originalPrice = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
                // The menu icon is read with SkipAdsMenuIconFileAdapter, the same adapter toJson writes it
                // with, so a written value reads back unchanged.
                6 -> menuIconFile = ObjectAdapter(SkipAdsMenuIconFileAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The arguments are positional and must follow the SkipAdsDto constructor order. Any
        // required field left unset makes its !! throw NullPointerException, while menuIconFile
        // may stay null.
        return SkipAdsDto(
            skipAdsId!!,
            title!!,
            desc!!,
            price!!,
            originalPrice!!,
            duration!!,
            menuIconFile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SkipAdsDto) {
        writer.name("skipAdsId")
        // writes the value, then the name of the following field
        JsonFieldWriter.writeValueThenName(value.skipAdsId, IntAdapter, writer, customScalarAdapters, "title")
        // No writer.name("title") appears here, because "title" was passed to the helper call
        // above; only the value is written.
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("desc")
        StringAdapter.toJson(writer, customScalarAdapters, value.desc)
        writer.name("price")
        // From price on, each helper call is handed the next field's name, ending with
        // menuIconFile for the object written below.
        JsonFieldWriter.writeValueThenName(value.price, IntAdapter, writer, customScalarAdapters, "originalPrice")
        JsonFieldWriter.writeValueThenName(value.originalPrice, IntAdapter, writer, customScalarAdapters, "duration")
        JsonFieldWriter.writeValueThenName(value.duration, IntAdapter, writer, customScalarAdapters, "menuIconFile")
        // The nullable wrapper writes a null icon as JSON null. Otherwise the object adapter opens
        // and closes the braces around SkipAdsMenuIconFileAdapter.
        ObjectAdapter(SkipAdsMenuIconFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.menuIconFile)
    }
}
