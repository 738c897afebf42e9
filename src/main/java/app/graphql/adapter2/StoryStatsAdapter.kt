/*
 * Converts UserInfoDto.Stat to and from JSON for Apollo. fromJson reads five integer fields by
 * name into locals and then builds the Stat. toJson writes the same five names in the same order.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoryStatsAdapter : Adapter<UserInfoDto.Stat> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInfoDto.Stat {
        var numStory: Int? = null
        var numChapter: Int? = null
        var numViews: Int? = null
        var numLikes: Int? = null
        var numComment: Int? = null
        // selectName gives the position of the next name within keys. Any result outside 0..4 ends
        // the loop.
        loop@ while (true) {
            when (reader.selectName(keys)) {
                0 -> numStory = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> numChapter = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> numViews = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> numLikes = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> numComment = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Each !! throws NullPointerException if its field was never read, so all five names must
        // appear in the input.
        return UserInfoDto.Stat(
            numStory = numStory!!,
            numChapter = numChapter!!,
            numViews = numViews!!,
            numLikes = numLikes!!,
            numComment = numComment!!,
        )
    }

    /**
     * No beginObject or endObject is called here, so the writer must already be inside an object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInfoDto.Stat) {
        writer.name("numStory")
        IntAdapter.toJson(writer, customScalarAdapters, value.numStory)
        writer.name("numChapter")
        IntAdapter.toJson(writer, customScalarAdapters, value.numChapter)
        writer.name("numViews")
        IntAdapter.toJson(writer, customScalarAdapters, value.numViews)
        writer.name("numLikes")
        IntAdapter.toJson(writer, customScalarAdapters, value.numLikes)
        writer.name("numComment")
        IntAdapter.toJson(writer, customScalarAdapters, value.numComment)
    }

    /**
     * Order must match the when branches in fromJson. For example, position 2 fills numViews.
     */
    val keys: List<String> = listOf("numStory", "numChapter", "numViews", "numLikes", "numComment")
}
