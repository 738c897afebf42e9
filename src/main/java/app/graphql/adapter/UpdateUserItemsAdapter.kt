/*
 * Maps the data object of the user items update mutation to UpdateUserItemsMutation.Data. Its only
 * member, "updateUserItems", may be null. The nested value is handled by TypedFragmentAdapter
 * wrapped first in obj(true) for the object and then in nullable(), so a JSON null passes through
 * as Kotlin null in both directions.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.operation.UpdateUserItemsMutation

object UpdateUserItemsAdapter : Adapter<UpdateUserItemsMutation.Data> {
    val RESPONSE_NAMES = listOf("updateUserItems")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UpdateUserItemsMutation.Data {
        var updateUserItems: UpdateUserItemsMutation.Data.UpdateUserItems? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() checks for a JSON null before the buffered object adapter runs.
                0 -> updateUserItems =
                    TypedFragmentAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no !! here, so an absent field and an explicit null both give updateUserItems =
        // null and cannot be told apart afterwards.
        return UpdateUserItemsMutation.Data(updateUserItems = updateUserItems)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateUserItemsMutation.Data,
    ) {
        writer.name("updateUserItems")
        TypedFragmentAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.updateUserItems)
    }
}
