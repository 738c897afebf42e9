/*
 * Reads and writes the optional userHasEnding member of a RecordAchievementEnding.Ending2. The
 * nested object is handled by UheIdAdapter, wrapped for braces and for JSON null.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

object UserHasEndingAdapter : Adapter<RecordAchievementEnding.Ending2> {
    val FIELD_NAMES = listOf("userHasEnding")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordAchievementEnding.Ending2 {
        var userHasEnding: RecordAchievementEnding.UserHasEnding? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // nullable() lets a JSON null pass through as Kotlin null. Without it, a null
                // userHasEnding would reach the wrapped adapter.
                0 -> userHasEnding = ObjectAdapter(UheIdAdapter, false).nullable().fromJson(
                    reader, customScalarAdapters
                )
                else -> break
            }
        }
        // Unlike the other adapters, there is no !! here. An absent or null userHasEnding yields
        // an Ending2 whose field is null.
        return RecordAchievementEnding.Ending2(
            userHasEnding = userHasEnding
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordAchievementEnding.Ending2) {
        writer.name("userHasEnding")
        // The same wrapper chain as in fromJson writes null as JSON null and otherwise writes a
        // full braced object.
        ObjectAdapter(UheIdAdapter, false).nullable().toJson(writer, customScalarAdapters, value.userHasEnding)
    }
}
