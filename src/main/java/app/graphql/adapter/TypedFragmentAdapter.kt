/*
 * Converts the UpdateUserItems object of UpdateUserItemsMutation to its Kotlin class and back.
 * Only the type name is kept as a separate property; every other field is built into itemDto by
 * the ItemDtoAdapter helpers. toJson mirrors the read: it writes __typename, then calls
 * writeStoryInfo on the same open object. It never opens or closes that object, so the caller must
 * manage it.
 */
package app.graphql.adapter

import app.graphql.adapter2.ItemDtoAdapter
import app.graphql.operation.UpdateUserItemsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads __typename first, then rereads the whole object for the ItemDtoAdapter fields.
 */
public object TypedFragmentAdapter : Adapter<UpdateUserItemsMutation.Data.UpdateUserItems> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateUserItemsMutation.Data.UpdateUserItems {
    var __typename: String? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Read the same object again for the fragment fields
    reader.rewind()
    // After the rewind, readStoryInfo starts again at the first field of the object, so the
    // __typename already read above is in front of it once more.
    var dto = ItemDtoAdapter.readStoryInfo(reader, customScalarAdapters)

    // __typename is forced with !!, so an object read without it throws before any result is
    // built.
    return UpdateUserItemsMutation.Data.UpdateUserItems(
      __typename = __typename!!,
      itemDto = dto
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateUserItemsMutation.Data.UpdateUserItems
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // writeStoryInfo gets no name before it, so it has to write its own field names after
      // __typename inside the same object.
      ItemDtoAdapter.writeStoryInfo(writer,customScalarAdapters,value.itemDto)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
