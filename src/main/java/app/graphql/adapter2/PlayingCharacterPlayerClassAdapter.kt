/*
 * Converts a playing character's player class, which holds just a name string, between JSON fields
 * and PlayingCharacterDto.PlayerClass. It works inside an object whose braces the caller supplies.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object  PlayingCharacterPlayerClassAdapter: Adapter<PlayingCharacterDto.PlayerClass> {
    val fieldNames = listOf("name")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PlayingCharacterDto.PlayerClass {
        var name: String? = null

        // selectName returns 0 for name, skips unknown keys and returns -1 at the end of the
        // object, which reaches the labelled break.
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // name!! throws when the object had no name key.
        return PlayingCharacterDto.PlayerClass(name = name!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayingCharacterDto.PlayerClass
    ) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
