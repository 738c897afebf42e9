/*
 * Converts a badge object between Apollo's streaming JSON and BadgeDto.Badge in both directions.
 * fromJson walks the object's keys through responseKeys, parses each value with the scalar adapter
 * for its field into a local, then builds the Badge once no further listed key is selected. toJson
 * writes the same eight fields back in list order. Neither method opens or closes the enclosing
 * JSON object, so callers must do that around them.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BadgeAdapter : Adapter<BadgeDto.Badge> {
    /**
     * Position in this list is the index selectName returns, and each index is tied to one when
     * branch in fromJson, so inserting or reordering a key must be matched there.
     */
    val responseKeys =
        listOf(
            "aBadgeId",
            "name",
            "description",
            "display",
            "displayLocked",
            "acquired",
            "imageLink",
            "imageLockedLink",
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BadgeDto.Badge {
        var _aBadgeId: Int? = null
        var _name: String? = null
        var _description: String? = null
        var _display: String? = null
        var _displayLocked: String? = null
        var _acquired: Boolean? = null
        var _imageLink: String? = null
        var _imageLockedLink: String? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value. Any
        // result outside 0..7 ends the loop.
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> _aBadgeId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _display = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _displayLocked = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> _acquired = BooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> _imageLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> _imageLockedLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The six non-null fields are forced with !!, so a response missing, say, name throws
        // NullPointerException here. imageLink and imageLockedLink simply stay null when absent.
        return BadgeDto.Badge(
            aBadgeId = _aBadgeId!!,
            name = _name!!,
            description = _description!!,
            display = _display!!,
            displayLocked = _displayLocked!!,
            acquired = _acquired!!,
            imageLink = _imageLink,
            imageLockedLink = _imageLockedLink,
        )
    }

    /**
     * Writes field names and values only, in responseKeys order; the two image links may be
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BadgeDto.Badge) {
        writer.name("aBadgeId")
        IntAdapter.toJson(writer, customScalarAdapters, value.aBadgeId)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("display")
        StringAdapter.toJson(writer, customScalarAdapters, value.display)
        writer.name("displayLocked")
        StringAdapter.toJson(writer, customScalarAdapters, value.displayLocked)
        writer.name("acquired")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.acquired)
        writer.name("imageLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageLink)
        writer.name("imageLockedLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageLockedLink)
    }
}
