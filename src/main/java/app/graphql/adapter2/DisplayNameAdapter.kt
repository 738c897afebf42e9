package app.graphql.adapter2

import apolloadapter.Adapters
import apolloadapter.JsonAdapter
import apolloadapter.ObjectAdapter
import apollojson.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

class DisplayNameAdapter : JsonAdapter<StoryMetaDto.Character> {

    companion object {
        val instance = DisplayNameAdapter()
        /**
         * selectName returns the position of a key in this list, so the when branches in fromJson
         * depend on this exact order.
         */
        val RESPONSE_NAMES = listOf("name", "displayName", "imageFile")
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryMetaDto.Character {
        var name: String? = null
        var displayName: String? = null
        var imageFile: StoryMetaDto.ImageFile? = null
        // The loop ends when selectName returns an index with no branch. Keys the loop never
        // reaches stay null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) { // 0 = name
                0 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> displayName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                // A null or missing imageFile is allowed and stays null.
                2 -> imageFile = Adapters.nullable(ObjectAdapter(ShareLinkAdapter3.instance, false)).fromJson( // imageFile
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }
        // name and displayName are required: if either is absent from the response, !! throws
        // NullPointerException.
        return StoryMetaDto.Character(
            name = name!!,
            displayName = displayName!!,
            imageFile = imageFile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryMetaDto.Character
    ) {
        writer.name("name")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("displayName")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
        writer.name("imageFile")
        Adapters.nullable(ObjectAdapter(ShareLinkAdapter3.instance, false)).toJson(
            writer,
            customScalarAdapters,
            value.imageFile
        )
    }
}
