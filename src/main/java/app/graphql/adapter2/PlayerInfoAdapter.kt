package app.graphql.adapter2

import app.graphql.adapter.Adapters
import app.graphql.adapter.JsonAdapter
import app.graphql.adapter.ListAdapter
import app.graphql.adapter.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import x4.d_2

object PlayerInfoAdapter : JsonAdapter<LinkModels> {
    val FIELD_NAMES = listOf("playerClassId", "playerClass", "playingCharacters")

    /**
     * Both overrides delegate to read and write, so the same logic can also be called directly.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkModels = read(reader, customScalarAdapters)
    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: LinkModels) = write(writer, customScalarAdapters, value)

    /**
     * All three fields are optional: a missing or null field leaves the value null rather than
     * failing the parse.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkModels {
        var playerClassId: Int? = null
        var playerClass: LinkModels.NameValue? = null
        var playingCharacters: List<PlayingCharacterDto>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // NullableIntAdapter accepts a JSON null here, unlike the IntAdapter used for
                // required ids.
                0 -> playerClassId = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> playerClass = Adapters.nullable(ObjectAdapter(NameAdapter2, false)).fromJson(reader, customScalarAdapters)
                2 -> playingCharacters = Adapters.nullable(ListAdapter(ObjectAdapter(CharacterProfileAdapter, false))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return LinkModels(
            playerClassId = playerClassId,
            playerClass = playerClass,
            playingCharacters = playingCharacters
        )
    }

    /**
     * Keys are written even when their values are null, so the output always holds all three.
     */
    fun write(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: LinkModels) {
        writer.h0("playerClassId")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.playerClassId)
        writer.h0("playerClass")
        Adapters.nullable(ObjectAdapter(NameAdapter2, false)).toJson(writer, customScalarAdapters, value.playerClass)
        writer.h0("playingCharacters")
        Adapters.nullable(ListAdapter(ObjectAdapter(CharacterProfileAdapter, false))).toJson(writer, customScalarAdapters, value.playingCharacters)
    }
}
