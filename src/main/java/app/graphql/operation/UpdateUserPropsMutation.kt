/*
 * Describes the updateUserProps GraphQL mutation, which sends a story id, a chapter id and a
 * user-props string and gets an ok value back. Unlike the other operations here, it writes its own
 * variables with IntAdapter and StringAdapter, then parses the reply into Data through
 * UpdateUserPropsAdapter. Equality, hashing and toString come from the data class over its three
 * constructor values.
 */
package app.graphql.operation

import app.graphql.adapter.UpdateUserPropsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

data class UpdateUserPropsMutation(
    val storyId: Int,
    val chapterId: Int,
    val updateUserProps: String
) : Mutation<UpdateUserPropsMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String {
        return "797d980911ca429b5e0cddd60cf8a8afc5a08c2d242fd70f0251e8c8c6bd68bb"
    }

    override fun name(): String {
        return "updateUserProps"
    }

    override fun document(): String {
        // The Kotlin property and the $updateUserProps variable share one name, but the input
        // field it fills is updatedUserProps, so a rename on either side has to keep this mapping.
        return "mutation updateUserProps(\$storyId: Int!, \$chapterId: Int!, \$updateUserProps: String!) { updateUserProps(data: { storyId: \$storyId chapterId: \$chapterId updatedUserProps: \$updateUserProps } ) { ok } }"
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Only name/value pairs are written, so the caller must already have opened the enclosing
        // JSON object; each name must match a $ variable in document(), so a storyId of 5 becomes
        // "storyId": 5.
        writer.name("storyId")
        // Each int value is followed by the name of the next field
        IntAdapter.toJson(writer, customScalarAdapters, storyId)
        writer.name("chapterId")
        IntAdapter.toJson(writer, customScalarAdapters, chapterId)
        // This key is the variable name updateUserProps, not the input field name
        // updatedUserProps.
        writer.name("updateUserProps")
        StringAdapter.toJson(writer, customScalarAdapters, updateUserProps)
    }

    override fun adapter(): Adapter<Data> {
        return ObjectAdapter(UpdateUserPropsAdapter, false)
    }

    data class UpdateUserProps(
        val ok: Double
    )

    data class Data(
        val updateUserProps: UpdateUserProps
    ) : Mutation.Data
}
