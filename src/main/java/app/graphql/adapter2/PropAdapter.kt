/*
 * Maps a PropertiesDto.Property to and from its seven JSON fields. fromJson puts each field into a
 * nullable local as selectName finds it, in any order, and then builds the DTO. propId, propName,
 * propNameRaw and isMain are required, while unit, maxValue and imageFile may be null or absent.
 * The nested imageFile object goes through PropertiesImageFileAdapter. toJson writes the fields in
 * FIELD_NAMES order without the outer braces, which the caller supplies.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import app.graphql.adapter.JsonFieldWriter

object PropAdapter : Adapter<PropertiesDto.Property> {
    /**
     * The index of each name is its branch number in fromJson, so reordering or inserting names
     * means renumbering those branches.
     */
    val FIELD_NAMES = listOf("propId", "propName", "propNameRaw", "unit", "maxValue", "imageFile", "isMain")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PropertiesDto.Property {
        var propId: Int? = null
        var propName: String? = null
        var propNameRaw: String? = null
        var unit: String? = null
        var maxValue: Int? = null
        var imageFile: PropertiesDto.ImageFile? = null
        var isMain: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> propId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> propName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> propNameRaw = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> unit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> maxValue = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null imageFile becomes null through nullable(). Any other value is read
                // by PropertiesImageFileAdapter inside the object braces that ObjectAdapter handles.
                5 -> imageFile = ObjectAdapter(PropertiesImageFileAdapter, false).nullable()
                    .fromJson(reader, customScalarAdapters)

                6 -> isMain = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A required field that never appeared fails its !! with a NullPointerException. The
        // nullable fields pass through as read, so an absent maxValue and an explicit null
        // maxValue both end up null.
        return PropertiesDto.Property(
            propId!!,
            propName!!,
            propNameRaw!!,
            unit,
            maxValue,
            imageFile,
            isMain!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PropertiesDto.Property,
    ) {
        writer.name("propId")
        // propName's value is written on the next line without its own name call, so the
        // "propName" name has to come from this helper.
        JsonFieldWriter.writeValueThenName(value.propId, IntAdapter, writer, customScalarAdapters, "propName")
        StringAdapter.toJson(writer, customScalarAdapters, value.propName)

        writer.name("propNameRaw")
        StringAdapter.toJson(writer, customScalarAdapters, value.propNameRaw)

        writer.name("unit")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unit)

        writer.name("maxValue")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxValue)

        writer.name("imageFile")
        // A null imageFile is written as JSON null. Otherwise ObjectAdapter wraps the fields
        // written by PropertiesImageFileAdapter in braces.
        ObjectAdapter(PropertiesImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.imageFile)

        writer.name("isMain")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isMain)
    }
}
