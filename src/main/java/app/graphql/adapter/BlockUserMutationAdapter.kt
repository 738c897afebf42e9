/*
 * Converts the blockUser mutation response to and from BlockUserMutation.Data. fromJson reads the
 * single blockUser object through BlockedUserAdapter, and toJson writes it back under the same key
 * inside its own object braces.
 */
package app.graphql.adapter

import app.graphql.operation.BlockUserMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

internal object BlockUserMutationAdapter : Adapter<BlockUserMutation.Data> {
    val RESPONSE_NAMES = listOf("blockUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BlockUserMutation.Data {
        var blockUser: BlockUserMutation.BlockUser? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ObjectAdapter opens and closes the nested object around BlockedUserAdapter here;
                // a repeated blockUser key overwrites the earlier value.
                0 -> blockUser = ObjectAdapter(BlockedUserAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without blockUser leaves the variable null, so `!!` throws
        // NullPointerException instead of building Data.
        return BlockUserMutation.Data(blockUser!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BlockUserMutation.Data) {
        writer.name("blockUser")
        writer.beginObject()
        BlockedUserAdapter.toJson(writer, customScalarAdapters, value.blockUser)
        writer.endObject()
    }
}
