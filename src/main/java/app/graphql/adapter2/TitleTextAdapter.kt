/*
 * Maps an object with "key" and "ko_KR" strings to and from StorySquareCoverDto.Text, inside an
 * object the caller opens and closes. fromJson reads either key in any order, and a repeated key
 * overwrites the earlier value. toJson writes key first, then ko_KR.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitleTextAdapter : Adapter<StorySquareCoverDto.Text> {
    val fieldNames = listOf("key", "ko_KR")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StorySquareCoverDto.Text {
        var key: String? = null
        var koKr: String? = null
        // The unlabeled break in the else branch leaves this while loop, not only the when.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> koKr = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: if either key is missing, !! throws before a Text is built.
        return StorySquareCoverDto.Text(key = key!!, ko_KR = koKr!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StorySquareCoverDto.Text
    ) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("ko_KR")
        StringAdapter.toJson(writer, customScalarAdapters, value.ko_KR)
    }
}
