/*
 * Maps StoryDetailDto.Ending to and from a JSON object with name, displayName and endingId. Fields
 * are gathered in any order by index, and all three are required; toJson writes them in list order
 * and leaves the object braces to its caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoryEndingAdapter: Adapter<StoryDetailDto.Ending> {
    /**
     * Index 0 is name, 1 is displayName and 2 is endingId, matching the when branches; changing
     * the order means changing both.
     */
    val NAMES = listOf("name", "displayName", "endingId")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoryDetailDto.Ending {
        var name : String? = null
        var displayName : String? = null
        var endingId : Int? = null

        loop@ while (true) {
            when (reader.selectName(NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> endingId= IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Any missing field makes the matching !! throw NullPointerException; a duplicated field
        // keeps its last value.
        return StoryDetailDto.Ending(name!!, displayName!!, endingId!!) }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryDetailDto.Ending) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("displayName")
        StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
        writer.name("endingId")
        IntAdapter.toJson(writer, customScalarAdapters, value.endingId)
    }

}
