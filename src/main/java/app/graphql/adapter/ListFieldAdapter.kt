/*
 * Converts GenerationHorizontalCoverStoryQuery.ListHomeSectionStory to and from an object with one
 * array field, list. Each array element is parsed by ContentFragmentAdapter through the obj(true)
 * and list() wrappers, giving a List<GenerationHorizontalCoverStoryQuery.List>; toJson writes the
 * array back through the same chain.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.operation.GenerationHorizontalCoverStoryQuery

object ListFieldAdapter : Adapter<GenerationHorizontalCoverStoryQuery.ListHomeSectionStory> {
  val RESPONSE_NAMES = listOf(
    "list",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerationHorizontalCoverStoryQuery.ListHomeSectionStory {
    var _list: List<GenerationHorizontalCoverStoryQuery.List>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each array element before ContentFragmentAdapter reads it, and
        // list() requires a JSON array here.
        0 -> _list = ContentFragmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent list key makes !! throw; an empty JSON array gives an empty list, which is
    // accepted.
    return GenerationHorizontalCoverStoryQuery.ListHomeSectionStory(_list!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerationHorizontalCoverStoryQuery.ListHomeSectionStory) {
    writer.name("list")
    // Each element is written as its own object, because obj wraps ContentFragmentAdapter's fields
    // in braces.
    ContentFragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
  }
}
