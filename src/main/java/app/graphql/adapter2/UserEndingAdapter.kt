/*
 * Decodes and encodes the EndingsInfoDto.Ending JSON object, which holds an optional userHasEnding
 * object and a required ending object. fromJson loops over selectName, storing each recognised
 * field until no name matches, then builds the result. toJson writes both names in list order and
 * hands the nested objects to their own adapters.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object UserEndingAdapter : Adapter<EndingsInfoDto.Ending> {
    val FIELD_NAMES = listOf("userHasEnding", "ending")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingsInfoDto.Ending {
        var userHasEnding: EndingsInfoDto.UserHasEnding? = null
        var ending: EndingsInfoDto.Ending1? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Wrapped in nullable so a JSON null or an absent field leaves userHasEnding null.
                0 -> userHasEnding = EndingsInfoUserHasEndingAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // ending has no nullable wrapper, and a missing ending throws on the ending!!
                // assertion when the result is built.
                1 -> ending = TypenameWrapperAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> return EndingsInfoDto.Ending(
                    userHasEnding = userHasEnding,
                    ending = ending!!
                )
            }
        }
    }

    /**
     * Uses the same buffered-object and nullable wrappers as fromJson, so written output can be
     * read back by the same adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingsInfoDto.Ending) {
        writer.name("userHasEnding")
        EndingsInfoUserHasEndingAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.userHasEnding)
        writer.name("ending")
        TypenameWrapperAdapter.obj(true).toJson(writer, customScalarAdapters, value.ending)
    }
}
