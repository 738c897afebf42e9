/*
 * Decodes a story item from the makeChoice result by reading __typename, rewinding, and passing
 * the whole object to ItemDtoAdapter.readStoryInfo; encoding writes __typename and then calls
 * ItemDtoAdapter.writeStoryInfo on the same writer.
 */
package app.graphql.adapter

import app.graphql.adapter2.ItemDtoAdapter
import app.graphql.operation.MakeChoiceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * MakeChoice MakeChoiceStoryItem adapter
 */
object MakeChoiceMutationMakeChoiceStoryItemAdapter : Adapter<MakeChoiceMutation.MakeChoiceStoryItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MakeChoiceMutation.MakeChoiceStoryItem {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewind() puts the reader back at the object's start, so readStoryInfo gets every field,
        // including ones this loop passed over; the reader must support rewinding.
        reader.rewind()
        val itemDto = ItemDtoAdapter.readStoryInfo(reader, customScalarAdapters)
        // Throws when __typename was missing.
        return MakeChoiceMutation.MakeChoiceStoryItem(typename = typename!!, itemDto = itemDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MakeChoiceMutation.MakeChoiceStoryItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        val temp = value.itemDto
        // writeStoryInfo gets no key of its own, so its output sits next to __typename.
        ItemDtoAdapter.writeStoryInfo(writer, customScalarAdapters, temp)
    }
}
