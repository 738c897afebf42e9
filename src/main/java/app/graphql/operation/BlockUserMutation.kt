/*
 * Describes a GraphQL mutation that sends one integer user id and reads back the blocked user's
 * id. An Apollo client calls serializeVariables to write the id, sends the operation named by
 * name() with document() or id(), and parses the reply through the ObjectAdapter from adapter()
 * into Data and its nested BlockUser.
 */
package app.graphql.operation

import app.graphql.adapter.BlockUserMutationAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

data class BlockUserMutation(
    val id: Int,
) : Mutation<BlockUserMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The key "id" must match the $id variable declared in OPERATION_DOCUMENT, and IntAdapter
     * writes the value as a JSON number; renaming either side alone breaks the request.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, id)
    }

    override fun adapter(): Adapter<Data> = ObjectAdapter(BlockUserMutationAdapter, false)

    override fun id(): String = OPERATION_ID

    data class Data(
        val blockUser: BlockUser,
    ) : Mutation.Data

    data class BlockUser(
        val blockedUserId: Int,
    )

    private companion object {
        private const val OPERATION_NAME = "BlockUser"

        private const val OPERATION_ID =
            "9b6c86fe0c56141e3500f52ead11b29854094b80f8798ee7064f036de6c631ff"

        /**
         * The variable is wrapped in a data input object, and only blockedUserId is selected,
         * which is the single field BlockUser holds.
         */
        private const val OPERATION_DOCUMENT =
            "mutation $OPERATION_NAME(\$id: Int!) { " +
                "blockUser(" +
                "data: { " +
                "id: \$id" +
                " } " +
                ") { " +
                "blockedUserId" +
                " } " +
                "}"
    }
}
