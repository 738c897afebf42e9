/*
 * Converts UserSelectedChoiceDto.Choice to and from a JSON object whose only field is "name". The
 * reader is expected to be inside the object already, and toJson emits just the key and value,
 * leaving the braces to the caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameOnlyAdapter: Adapter<UserSelectedChoiceDto.Choice> {
    val NAME_NAMES = listOf("name")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UserSelectedChoiceDto.Choice {
        var name : String? = null

        loop@ while (true) {
            when (reader.selectName(NAME_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without "name" leaves name null, so !! throws NullPointerException here.
        return UserSelectedChoiceDto.Choice(name!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserSelectedChoiceDto.Choice) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
