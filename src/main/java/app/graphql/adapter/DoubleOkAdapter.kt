/*
 * Converts the resend-email-verification result of VerifyEmailMutation between JSON and
 * ResendEmailVerification. It reads and writes a single "ok" key, whose value goes through
 * DoubleAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.VerifyEmailMutation
import java.io.IOException

object DoubleOkAdapter : Adapter<VerifyEmailMutation.ResendEmailVerification> {
    val OK_FIELD_NAMES = listOf("ok")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyEmailMutation.ResendEmailVerification {
        // Stays null until an "ok" key is met. A repeated key overwrites it, so the last value
        // wins.
        var _ok: Double? = null
        while (true) {
            when (reader.selectName(OK_FIELD_NAMES)) {
                0 -> _ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An object without "ok" leaves _ok null, and the !! throws a NullPointerException instead
        // of returning a partial result.
        return VerifyEmailMutation.ResendEmailVerification(
            ok = _ok!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerifyEmailMutation.ResendEmailVerification) {
        writer.name("ok")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
    }
}
