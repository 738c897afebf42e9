/*
 * Writes SignUpWithEmailMutation's variables as JSON name/value pairs into an object the caller
 * has already opened. email, password, name, marketing, birthDateToken and tosId are always
 * written, in that fixed order; collectionAndUseOfPrivacyId and ppId are written only when
 * Optional.Present. Each name must be followed by exactly one value, and JsonFieldWriter supplies
 * the birthDateToken name.
 */
package app.graphql.adapter

import app.graphql.operation.SignUpWithEmailMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present


abstract class SignUpInputAdapter : Adapter<SignUpWithEmailMutation> {
    companion object {
        @JvmStatic
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SignUpWithEmailMutation
        ) {
            writer.name("email")
            StringAdapter.toJson(writer, customScalarAdapters, value.email)
            writer.name("password")
            StringAdapter.toJson(writer, customScalarAdapters, value.password)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("marketing")
            // Writes the value, then the name of the following field
            JsonFieldWriter.writeValueThenName(
                value.marketing,
                BooleanAdapter,
                writer,
                customScalarAdapters,
                "birthDateToken"
            )
            // There is no name call here because writeValueThenName above already emitted
            // "birthDateToken"; writing it again would leave a name with no value.
            StringAdapter.toJson(writer, customScalarAdapters, value.birthDateToken)

            writer.name("tosId")
            IntAdapter.toJson(writer, customScalarAdapters, value.tosId)

            // An Absent id is omitted from the JSON; a Present id is written, and Present(null)
            // becomes an explicit null through NullableIntAdapter.
            if (value.collectionAndUseOfPrivacyId is Optional.Present) {
                writer.name("collectionAndUseOfPrivacyId")
                NullableIntAdapter.present()
                    .toJson(writer, customScalarAdapters, value.collectionAndUseOfPrivacyId)
            }

            if (value.ppId is Optional.Present) {
                writer.name("ppId")
                NullableIntAdapter.present()
                    .toJson(writer, customScalarAdapters, value.ppId)
            }
        }
    }

}
