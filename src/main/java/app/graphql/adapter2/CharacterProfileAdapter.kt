/*
 * Reads and writes the playing-character JSON object field by field. fromJson matches each
 * incoming name against KEYS, hands the value to the string or nested-object adapter for that
 * position, and then builds PlayingCharacterDto.PlayingCharacter. toJson writes the same four
 * names in a fixed order. Neither method opens or closes the object, so both rely on a wrapper
 * such as obj() to do that.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CharacterProfileAdapter: Adapter<PlayingCharacterDto.PlayingCharacter> {
    /**
     * The position in this list is the index selectName returns, so the when branches below depend
     * on this order; reordering the names without the branches would store values in the wrong
     * fields.
     */
    val KEYS: List<String> = listOf(
        "lastName",
        "firstName",
        "character",
        "profileImageFile"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PlayingCharacterDto.PlayingCharacter {
        var lastName: String? = null
        var firstName: String? = null
        var character: PlayingCharacterDto.Character? = null
        var profileImageFile: PlayingCharacterDto.ProfileImageFile? = null
        // Names may arrive in any order, and a repeated name overwrites the earlier value; any
        // result outside 0..3 ends the loop.
        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> character = CharacterAdapter.obj()
                    .fromJson(reader, customScalarAdapters)
                3 -> profileImageFile = PlayingCharacterProfileImageFileAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only character is required: if it never appeared, character!! throws
        // NullPointerException, while the other three fields stay null when absent.
        return PlayingCharacterDto.PlayingCharacter (
            lastName = lastName,
            firstName = firstName,
            character = character!!,
            profileImageFile = profileImageFile
        )
    }


    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayingCharacterDto.PlayingCharacter
    ) {
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("firstName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("character")
        CharacterAdapter.obj().toJson(writer, customScalarAdapters, value.character)
        writer.name("profileImageFile")
        // Because profileImageFile goes through nullable(), a null value is written as JSON null
        // instead of failing.
        PlayingCharacterProfileImageFileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.profileImageFile)
    }
}
