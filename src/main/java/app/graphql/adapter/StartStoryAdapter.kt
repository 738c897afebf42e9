/*
 * Reads and writes the Data of StartStoryMutation. Its one required field, startStory, is passed
 * to StartStoryMutationStartStoryAdapter through the buffered obj(true) wrapper.
 */
package app.graphql.adapter

import app.graphql.operation.StartStoryMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object StartStoryAdapter : Adapter<StartStoryMutation.Data> {
  val RESPONSE_NAMES = listOf("startStory")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartStoryMutation.Data {
    var startStory: StartStoryMutation.StartStory? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> startStory = StartStoryMutationStartStoryAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // startStory!! throws if the response never named startStory, so a missing field fails here.
    return StartStoryMutation.Data(
      startStory = startStory!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartStoryMutation.Data) {
    // This writes only the key and its nested object. The caller opens and closes the enclosing
    // object.
    writer.name("startStory")
    StartStoryMutationStartStoryAdapter.obj(true).toJson(writer, customScalarAdapters, value.startStory)
  }
}
