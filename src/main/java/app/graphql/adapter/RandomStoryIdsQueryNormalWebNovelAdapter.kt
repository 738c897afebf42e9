/*
 * Maps RandomStoryIdsQuery.NormalWebNovel to and from JSON. Its list key holds a JSON array, and
 * list() turns the item adapter into one for arrays. Each element becomes a WebNovelItem handled
 * by RandomStoryIdsQueryWebNovelItemAdapter inside a buffered ObjectAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import app.graphql.operation.RandomStoryIdsQuery
import com.apollographql.apollo3.api.list

object RandomStoryIdsQueryNormalWebNovelAdapter : Adapter<RandomStoryIdsQuery.NormalWebNovel> {
  private val RESPONSE_FIELDS = listOf("list")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomStoryIdsQuery.NormalWebNovel {
    var list: kotlin.collections.List<RandomStoryIdsQuery.WebNovelItem>? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // With buffering (true), each element object is read in full before the item adapter
        // parses it. An empty array yields an empty list, not null.
        0 -> list = ObjectAdapter(RandomStoryIdsQueryWebNovelItemAdapter, true).list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A response without the list key makes !! throw.
    return RandomStoryIdsQuery.NormalWebNovel(
        list = list!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RandomStoryIdsQuery.NormalWebNovel) {
    writer.name("list")
    ObjectAdapter(RandomStoryIdsQueryWebNovelItemAdapter, true).list().toJson(writer, customScalarAdapters, value.list)

  }
}
