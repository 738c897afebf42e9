/*
 * Maps PlayingCharacterDto.Character to and from JSON as two string fields. It reads them in
 * whatever order they arrive and writes name before displayName.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads a playing character's character: name and displayName, both required.
 */
object CharacterAdapter : Adapter<PlayingCharacterDto.Character> {
    /**
     * selectName returns 0 for name and 1 for displayName, matching the branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayingCharacterDto.Character {
        var _name: String? = null
        var _displayName: String? = null
        // The loop stops at the first selectName result other than 0 or 1.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both values must have been read. A null left by a missing key fails at !!, so no partial
        // Character is built.
        return PlayingCharacterDto.Character(
            name = _name!!,
            displayName = _displayName!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayingCharacterDto.Character) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("displayName")
        StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
}
