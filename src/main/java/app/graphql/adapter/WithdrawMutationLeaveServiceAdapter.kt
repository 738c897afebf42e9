/*
 * Reads and writes the LeaveService result of WithdrawMutation. It has a single required ok field,
 * carried as a JSON number and held as a Double.
 */
package app.graphql.adapter

import app.graphql.operation.WithdrawMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WithdrawMutationLeaveServiceAdapter : Adapter<WithdrawMutation.LeaveService> {
    val RESPONSE_NAMES = listOf("ok")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WithdrawMutation.LeaveService {
        var ok: Double? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // DoubleAdapter reads any JSON number, so an integer 1 in the response becomes
                // 1.0.
                0 -> ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without an ok key, !! throws and no LeaveService is built.
        return WithdrawMutation.LeaveService(
            ok = ok!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WithdrawMutation.LeaveService) {
        writer.name("ok")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
    }
}
