package app.graphql.adapter

import app.graphql.operation.BlockUserMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.i_2
import x4.d_2

internal object BlockUserMutationAdapter : a_2<BlockUserMutation.Data> {
    val RESPONSE_NAMES = listOf("blockUser")

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BlockUserMutation.Data {
        var blockUser: BlockUserMutation.BlockUser? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> blockUser = i_2(BlockedUserAdapter, false).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // blockUser is required, and a response without it throws NullPointerException.
        return BlockUserMutation.Data(blockUser!!)
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: BlockUserMutation.Data) {
        writer.h0("blockUser")
        // The output nests BlockedUserAdapter's fields inside an object under blockUser.
        writer.beginObject()
        BlockedUserAdapter.b(writer, customScalarAdapters, value.blockUser)
        writer.endObject()
    }
}
