/*
 * Converts an ItemDto to and from the fields of one JSON object without opening or closing the
 * object itself, so a caller such as an ObjectAdapter must supply the braces. fromJson and toJson
 * only forward to readStoryInfo and writeStoryInfo, which hold the field logic. Reading matches
 * keys by name in any order, while writing emits them in the fixed order of NAMES. The nested
 * imageFile object goes through IntroImageAdapter inside a nullable ObjectAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import app.graphql.adapter.JsonFieldWriter

object ItemDtoAdapter: Adapter<ItemDto> {
    /**
     * Each key's position here is the number matched in readStoryInfo's when, so reordering or
     * inserting a name means renumbering the branches.
     */
    val NAMES = listOf(
        "name",
        "displayName",
        "desc",
        "isHidden",
        "imageFile"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemDto {
        return readStoryInfo(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemDto) {
        writeStoryInfo(writer,customScalarAdapters, value)
    }

    fun readStoryInfo(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemDto {
        var name: String? = null
        var displayName: String? = null
        var desc: String? = null
        var isHidden: Boolean? = null
        var imageFile: ItemDto.ImageFile? = null

        // selectName gives the index of the next listed key and skips keys not in the list. It
        // returns -1 at the end of the object, which reaches the labelled break. A key that
        // appears twice keeps its last value.
        loop@ while (true) {
            when (reader.selectName(NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> desc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> isHidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> imageFile = ObjectAdapter(IntroImageAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // name, displayName and isHidden must have been read, or !! throws a NullPointerException.
        // desc and imageFile stay null when they are absent or JSON null.
        return ItemDto(
            name = name!!,
            displayName = displayName!!,
            desc = desc,
            isHidden = isHidden!!,
            imageFile = imageFile
        )
    }

    fun writeStoryInfo(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ItemDto
    ) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("displayName")
        StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
        writer.name("desc")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.desc)
        writer.name("isHidden")
        // writes the flag, then the name of the following field
        JsonFieldWriter.writeValueThenName(value.isHidden, BooleanAdapter, writer, customScalarAdapters, "imageFile")
        // No name is written here, because this value depends on the call above having already
        // emitted the imageFile name.
        ObjectAdapter(IntroImageAdapter, false).nullable().toJson(writer, customScalarAdapters, value.imageFile)
    }
}
