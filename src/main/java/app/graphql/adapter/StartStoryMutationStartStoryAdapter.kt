/*
 * Converts StartStoryMutation.StartStory, which holds "__typename", a nested "story" object and a
 * fragment that ProfileAdapter parses from the same JSON object. fromJson collects the two listed
 * keys in one pass, rewinds, and lets ProfileAdapter read the object again from its start. toJson
 * writes __typename, then story, then the fragment's fields flat into the same object.
 */
package app.graphql.adapter

import app.graphql.adapter2.ProfileAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import app.graphql.operation.StartStoryMutation
import app.graphql.operation.StartStoryMutation.Story

object StartStoryMutationStartStoryAdapter : Adapter<StartStoryMutation.StartStory> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "story")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartStoryMutation.StartStory {
        var typename: String? = null
        var story: Story? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested story object before StartStoryMutationStoryAdapter
                // reads it, and opens and closes that object around the call.
                1 -> story = StartStoryMutationStoryAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment adapter reads the same object again from its start
        reader.rewind()
        val playInfoDto = ProfileAdapter.fromJson(reader, customScalarAdapters)
        // typename and story are both required, and each !! throws NullPointerException when its
        // key was absent. playInfoDto is passed on exactly as ProfileAdapter returned it.
        return StartStoryMutation.StartStory(typename!!, story!!, playInfoDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartStoryMutation.StartStory) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("story")
        StartStoryMutationStoryAdapter.obj(true).toJson(writer, customScalarAdapters, value.story)
        ProfileAdapter.fieldNames
        ProfileAdapter.toJson(writer, customScalarAdapters, value.playInfoDto)
    }
}
