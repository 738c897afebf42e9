package app.graphql.adapter

import app.graphql.operation.VerifyEmailMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.i_2
import x4.d_2

/**
 * Reads and writes only the resendEmailVerification field of VerifyEmailMutation.Data. The write
 * side wraps the DoubleOkAdapter output in its own object.
 */
internal object ResendEmailVerificationMutationAdapter : a_2<VerifyEmailMutation.Data> {
    val RESPONSE_NAMES = listOf("resendEmailVerification")

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyEmailMutation.Data {
        var resendEmailVerification: VerifyEmailMutation.ResendEmailVerification? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> resendEmailVerification = i_2(DoubleOkAdapter, false).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The field is required, so a response without resendEmailVerification throws
        // NullPointerException here.
        return VerifyEmailMutation.Data(resendEmailVerification!!)
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: VerifyEmailMutation.Data) {
        writer.h0("resendEmailVerification")
        writer.beginObject()
        DoubleOkAdapter.b(writer, customScalarAdapters, value.resendEmailVerification)
        writer.endObject()
    }
}
