package app.graphql.adapter

import app.graphql.operation.PlayInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object TypenameLastPlayAdapter : Adapter<PlayInfoQuery.GetStoryV3> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename", "lastPlay"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayInfoQuery.GetStoryV3 {
        var typename__: String? = null
        var lastPlay: PlayInfoQuery.LastPlay? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename__ = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() accepts a JSON null and leaves lastPlay null; the buffered flag lets
                // PlayInfoQueryLastPlayAdapter rewind within the lastPlay object.
                1 -> lastPlay = ObjectAdapter(PlayInfoQueryLastPlayAdapter, true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Synthetic field
        reader.rewind()
        val story = app.graphql.adapter2.StoryMetaDtoAdapter.fromJson(reader, customScalarAdapters)

        // Synthetic field
        reader.rewind()
        // Each fragment adapter rereads the whole object from its first field, so a rewind comes
        // before each one; this second rewind undoes what StoryMetaDtoAdapter consumed.
        val freePassStory = app.graphql.adapter2.StoryPurchaseInfoAdapter.read(reader, customScalarAdapters)

        // Only __typename is forced non-null; lastPlay may stay null.
        val typename_ = typename__!!

        return PlayInfoQuery.GetStoryV3(
            typename = typename_,
            lastPlay = lastPlay,
            storyMetaDto = story,
            freePassStoryDto = freePassStory
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayInfoQuery.GetStoryV3) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("lastPlay")
        // A null lastPlay is written as JSON null.
        ObjectAdapter(PlayInfoQueryLastPlayAdapter, true).nullable().toJson(writer, customScalarAdapters, value.lastPlay)
        // Synthetic field
        app.graphql.adapter2.StoryMetaDtoAdapter.toJson(writer, customScalarAdapters, value.storyMetaDto)
        // Synthetic field
        app.graphql.adapter2.StoryPurchaseInfoAdapter.write(writer, customScalarAdapters, value.freePassStoryDto)
    }
}
