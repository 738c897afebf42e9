/*
 * Maps ListStoryForEpubContestWinnerQuery data to and from JSON. Its only key,
 * listStoryForEpubContestWinner, is read and written by ListVersionedAdapter inside an unbuffered
 * ObjectAdapter, so that adapter reads the nested object's fields straight from the stream.
 */
package app.graphql.adapter

import app.graphql.operation.ListStoryForEpubContestWinnerQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter

object EpubContestWinnerListAdapter : Adapter<ListStoryForEpubContestWinnerQuery.Data> {
  private val RESPONSE_FIELDS = listOf("listStoryForEpubContestWinner")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListStoryForEpubContestWinnerQuery.Data {
    var listStoryForEpubContestWinner: ListStoryForEpubContestWinnerQuery.Data.ListStoryForEpubContestWinner? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // If the key repeats, the later value replaces the earlier one, and any selectName result
        // other than 0 ends the loop.
        0 -> listStoryForEpubContestWinner = ObjectAdapter(ListVersionedAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // !! throws an exception when the response held no such key.
    return ListStoryForEpubContestWinnerQuery.Data(
        listStoryForEpubContestWinner = listStoryForEpubContestWinner!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListStoryForEpubContestWinnerQuery.Data) {
    writer.name("listStoryForEpubContestWinner")
    ObjectAdapter(ListVersionedAdapter, false).toJson(writer, customScalarAdapters, value.listStoryForEpubContestWinner)
  }
}
