/*
 * Maps VerifyEmailMutation.VerifyEmailData to and from JSON through one required
 * resendEmailVerification object, with DoubleOkAdapter handling the fields inside it. On the read
 * side, ObjectAdapter with its flag set to false supplies the braces, so both directions put
 * DoubleOkAdapter's fields in one object under the same name.
 */
package app.graphql.adapter

import app.graphql.operation.VerifyEmailMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes only the resendEmailVerification field of VerifyEmailMutation.VerifyEmailData. The write
 * side wraps the DoubleOkAdapter output in its own object.
 */
internal object ResendEmailVerificationMutationAdapter : Adapter<VerifyEmailMutation.VerifyEmailData> {
    val RESPONSE_NAMES = listOf("resendEmailVerification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyEmailMutation.VerifyEmailData {
        var resendEmailVerification: VerifyEmailMutation.ResendEmailVerification? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each time the key is selected, a new ObjectAdapter reads the object, and a
                // duplicate key keeps the last value.
                0 -> resendEmailVerification = ObjectAdapter(DoubleOkAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An absent key leaves the value null here, and `!!` then throws NullPointerException.
        return VerifyEmailMutation.VerifyEmailData(resendEmailVerification!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerifyEmailMutation.VerifyEmailData) {
        writer.name("resendEmailVerification")
        writer.beginObject()
        DoubleOkAdapter.toJson(writer, customScalarAdapters, value.resendEmailVerification)
        writer.endObject()
    }
}
