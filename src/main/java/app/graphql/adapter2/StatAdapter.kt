/*
 * Reads and writes UserInfoDto.MyStory, whose only field, "stat", is a nested object handled by
 * StoryStatsAdapter wrapped in obj().
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object StatAdapter : Adapter<UserInfoDto.MyStory> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UserInfoDto.MyStory {
        var stat: UserInfoDto.Stat? = null

        while (true) {
            when (reader.selectName(keys)) {
                // There is no nullable() wrapper here, and the !! below makes a response without
                // "stat" throw rather than build a MyStory.
                0 -> stat = StoryStatsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return UserInfoDto.MyStory(
            stat = stat!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserInfoDto.MyStory
    ) {
        writer.name("stat")
        // obj() writes the nested braces around the fields that StoryStatsAdapter emits.
        StoryStatsAdapter.obj().toJson(writer, customScalarAdapters, value.stat)
    }

    val keys = listOf("stat")
}
