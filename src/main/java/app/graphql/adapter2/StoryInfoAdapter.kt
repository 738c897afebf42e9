/*
 * Converts between GraphQL JSON and SearchSourceDto: a story id, a name, a play type, an adult
 * flag and an optional main image. fromJson collects fields by their FIELD_NAMES position until
 * selectName gives a position with no branch, then builds the DTO. toJson writes the same five
 * fields in the same order and leaves the enclosing braces to the caller. The image object is
 * handed to SearchSourceMainImageFileAdapter through ObjectAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE

object StoryInfoAdapter : Adapter<SearchSourceDto> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSourceDto {
        var tempStoryId:Int? = null
        var tempName:String? = null
        var tempPlayType:STORY_PLAY_TYPE? = null
        var tempIsAdult:Boolean? = null
        var tempMainImageFile:SearchSourceDto.MainImageFile? = null

        while (true){
            when (reader.selectName(FIELD_NAMES)){
                0 -> tempStoryId = IntAdapter.fromJson(reader ,customScalarAdapters)
                1 -> tempName = StringAdapter.fromJson(reader,customScalarAdapters)
                // The !! throws if nextString returns null. Otherwise the raw string goes through
                // STORY_PLAY_TYPE.safeValueOf, and toJson writes it back from rawValue.
                2 -> tempPlayType = STORY_PLAY_TYPE.safeValueOf(reader.nextString()!!)
                3 -> tempIsAdult = BooleanAdapter.fromJson(reader,customScalarAdapters)
                // nullable() turns a JSON null image into null. mainImageFile is the only field
                // the constructor below accepts without !!, so any other field that is missing or
                // null throws NullPointerException.
                4 -> tempMainImageFile = ObjectAdapter(SearchSourceMainImageFileAdapter, false).nullable()
                    .fromJson(reader,customScalarAdapters)
                else ->{
                    break
                }
            }
        }

        return SearchSourceDto(
            storyId = tempStoryId!!,
            name = tempName!!,
            playType = tempPlayType!!,
            isAdult = tempIsAdult!!,
            mainImageFile = tempMainImageFile,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchSourceDto) {
        writer.name("storyId").apply { IntAdapter.toJson(this@apply ,customScalarAdapters, value.storyId) }
            .name("name").apply { StringAdapter.toJson(this@apply,customScalarAdapters,value.name) }
            .name("playType").value(value.playType.rawValue)
            .name("isAdult").apply { BooleanAdapter.toJson(this@apply, customScalarAdapters, value.isAdult) }
            .name("mainImageFile").apply { ObjectAdapter(SearchSourceMainImageFileAdapter, false).nullable()
                .toJson(this@apply,customScalarAdapters,value.mainImageFile) }
    }

    val FIELD_NAMES = listOf<String>("storyId", "name", "playType", "isAdult", "mainImageFile")
}
