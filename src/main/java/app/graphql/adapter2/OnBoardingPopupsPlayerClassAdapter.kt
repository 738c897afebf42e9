/*
 * Converts an onboarding popup's player class, which holds just a name string, between JSON fields
 * and OnBoardingPopupsDto.PlayerClass. The surrounding object braces are left to the caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OnBoardingPopupsPlayerClassAdapter : Adapter<OnBoardingPopupsDto.PlayerClass> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OnBoardingPopupsDto.PlayerClass {
        var name: String? = null

        while (true) {
            // keys is declared at the bottom but is set when the object is initialised, before
            // fromJson can run. Index 0 is name, and -1 at the end of the object breaks out.
            when (reader.selectName(keys)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // name!! throws when no name key was read.
        return OnBoardingPopupsDto.PlayerClass(
            name = name!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnBoardingPopupsDto.PlayerClass
    ) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    val keys = listOf("name")
}
