package app.graphql.adapter

import app.graphql.adapter2.UGCStoryDtoAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.ListDailyContestStoryQuery

object ListDailyContestStoryQueryListDailyContestStoryListAdapter : Adapter<ListDailyContestStoryQuery.ListDailyContestStoryList> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListDailyContestStoryQuery.ListDailyContestStoryList {
    var _typename: String? = null

    // This first pass keeps only "__typename" and skips every other key; UGCStoryDtoAdapter reads those
    // keys later.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Go back to the start of the object so the fragment adapter reads it whole.
    reader.rewind()
    val ugcStoryDto = UGCStoryDtoAdapter.read(reader, customScalarAdapters)

    // The !! runs after the fragment read, so a missing "__typename" fails only once the whole
    // object has been consumed.
    return ListDailyContestStoryQuery.ListDailyContestStoryList(_typename!!, ugcStoryDto)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListDailyContestStoryQuery.ListDailyContestStoryList) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written into the same JSON object as "__typename", not into a
    // nested one.
    UGCStoryDtoAdapter.write(writer, customScalarAdapters, value.uGCStoryDto)
  }
}
