package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

object UserHasEndingAdapter : Adapter<UserHasEndingResult> {
    val FIELD_NAMES = listOf("userHasEnding")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserHasEndingResult {
        var userHasEnding: UserHasEndingData? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Wrapped in nullable, so a JSON null gives a null result instead of failing.
                0 -> userHasEnding = ObjectAdapter(UserHasEndingMapper.instance, false).nullable().fromJson(
                    reader, customScalarAdapters
                )
                else -> break
            }
        }
        // No assertion here: an absent or null field yields a result whose userHasEnding is null.
        return UserHasEndingResult(
            userHasEnding = userHasEnding
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserHasEndingResult) {
        writer.name("userHasEnding")
        // The same nullable wrapper as the read side, so a null value is written as JSON null and
        // reads back the same.
        ObjectAdapter(UserHasEndingMapper.instance, false).nullable().toJson(writer, customScalarAdapters, value.userHasEnding)
    }
}
