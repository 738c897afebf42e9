/*
 * Converts a player's class id, class and list of playing characters between JSON and
 * PlayingCharacterDto. fromJson and toJson only delegate to read and write, which callers can also
 * use directly. Every field is optional, so reading never fails on a missing key. Writing emits
 * all three keys, with null wherever the DTO has no value.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

object PlayerInfoAdapter : Adapter<PlayingCharacterDto> {
    val FIELD_NAMES = listOf("playerClassId", "playerClass", "playingCharacters")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayingCharacterDto = read(reader, customScalarAdapters)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayingCharacterDto) = write(writer, customScalarAdapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayingCharacterDto {
        var playerClassId: Int? = null
        var playerClass: PlayingCharacterDto.PlayerClass? = null
        var playingCharacters: List<PlayingCharacterDto.PlayingCharacter>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // NullableIntAdapter accepts a JSON null, unlike the IntAdapter used for the
                // required ids in the other adapters.
                0 -> playerClassId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> playerClass = ObjectAdapter(PlayingCharacterPlayerClassAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                // Each list element is a JSON object parsed by CharacterProfileAdapter, and the
                // list itself may be null.
                2 -> playingCharacters = ListAdapter(ObjectAdapter(CharacterProfileAdapter, false)).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no !! here, so {"playerClassId": 3} alone yields playerClassId 3 with
        // playerClass and playingCharacters null.
        return PlayingCharacterDto(
            playerClassId = playerClassId,
            playerClass = playerClass,
            playingCharacters = playingCharacters
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayingCharacterDto) {
        writer.name("playerClassId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.playerClassId)
        writer.name("playerClass")
        ObjectAdapter(PlayingCharacterPlayerClassAdapter, false).nullable().toJson(writer, customScalarAdapters, value.playerClass)
        writer.name("playingCharacters")
        ListAdapter(ObjectAdapter(CharacterProfileAdapter, false)).nullable().toJson(writer, customScalarAdapters, value.playingCharacters)
    }
}
