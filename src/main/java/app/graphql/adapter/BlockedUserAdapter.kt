/*
 * Converts the blockedUserId field of a BlockUser mutation result between JSON and
 * BlockUserMutation.BlockUser, using IntAdapter in both directions.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException
import app.graphql.operation.BlockUserMutation

object BlockedUserAdapter :
    Adapter<BlockUserMutation.BlockUser> {

    val RESPONSE_NAMES = listOf("blockedUserId")

    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BlockUserMutation.BlockUser {
        // Null until blockedUserId is matched; if the object lacks that key, the !! on return
        // throws instead of building a BlockUser.
        var blockedUserId: Int? = null
        while (true) {
            // Index 0 is the only case that reads a value and anything else breaks out, so a
            // duplicate blockedUserId key leaves the later value in place.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> blockedUserId =
                    IntAdapter.fromJson(reader, customScalarAdapters)

                else -> {
                    break
                }
            }
        }

        return BlockUserMutation.BlockUser(blockedUserId!!)
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BlockUserMutation.BlockUser
    ) {
        // Only the name and value are written, into an object the caller has already begun.
        writer.name("blockedUserId")
        IntAdapter.toJson(
            writer,
            customScalarAdapters,
            value.blockedUserId
        )
    }

}
