package app.graphql.adapter

import app.graphql.AdapterTypes.Adapters
import app.graphql.AdapterTypes.JsonAdapter
import app.graphql.AdapterTypes.ObjectAdapter
import app.graphql.operation.MainSectionQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoryListAdapter5 : JsonAdapter<MainSectionQuery.FinishedSection> {
  private val RESPONSE_FIELDS = listOf("list")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainSectionQuery.FinishedSection {
    var list: kotlin.collections.List<TypenameFragmentGroup>? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // Every element goes through its own ObjectAdapter with the flag set to true.
        0 -> list = Adapters.list(ObjectAdapter(TypenameFragmentGroupAdapter, true)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // !! rejects only a missing "list". A list with no elements is non-null and passes.
    return MainSectionQuery.FinishedSection(
        list = list!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainSectionQuery.FinishedSection) {
    writer.name("list")
    // The wrapping, including the true flag, must match fromJson, or written elements won't read
    // back alike.
    Adapters.list(ObjectAdapter(TypenameFragmentGroupAdapter, true)).toJson(writer, customScalarAdapters, value.list)

  }
}
