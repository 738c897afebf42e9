package app.graphql.adapter

import app.graphql.AdapterTypes.Adapters
import app.graphql.AdapterTypes.JsonAdapter
import app.graphql.AdapterTypes.ObjectAdapter
import app.graphql.operation.RandomStoryIdsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The single "list" field is read as a list of objects, each wrapped with the flag set to true.
 */
object ObjectListAdapter : JsonAdapter<RandomStoryIdsQuery.RandomStoryIds> {
  private val RESPONSE_FIELDS = listOf("list")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomStoryIdsQuery.RandomStoryIds {
    var list: kotlin.collections.List<TypenameNotice>? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> list = Adapters.list(ObjectAdapter(TypenameNoticeAdapter, true)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // !! rejects only a missing "list". An element-free list passes as non-null.
    return RandomStoryIdsQuery.RandomStoryIds(
        list = list!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RandomStoryIdsQuery.RandomStoryIds) {
    writer.name("list")
    // Writes into an object the caller has already opened, with the same wrapping as fromJson.
    Adapters.list(ObjectAdapter(TypenameNoticeAdapter, true)).toJson(writer, customScalarAdapters, value.list)

  }
}
