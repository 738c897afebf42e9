package app.graphql.adapter

import app.graphql.operation.StartStoryMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

object StartStoryAdapter : a_2<StartStoryMutation.StartStoryData> {
  val RESPONSE_NAMES = listOf("startStory")

  override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartStoryMutation.StartStoryData {
    var startStory: StartStoryMutation.StartStory? = null
    // Only index 0 is handled, and any other result ends the loop.
    while(true) {
      when (reader.W0(RESPONSE_NAMES)) {
        0 -> startStory = b_2.c(StoryFieldAdapter, true).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // startStory!! throws NullPointerException when the field was absent from the response.
    return StartStoryMutation.StartStoryData(
      startStory = startStory!!
    )
  }

  override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: StartStoryMutation.StartStoryData) {
    writer.h0("startStory")
    b_2.c(StoryFieldAdapter, true).b(writer, customScalarAdapters, value.startStory)
  }
}
