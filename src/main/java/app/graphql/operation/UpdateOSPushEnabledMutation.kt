/*
 * Describes a GraphQL mutation that calls updateUser with an osPushEnabled value and reads the
 * resulting value back. The single variable is Optional and defaults to Absent. serializeVariables
 * writes it only when it is Present, and the adapter from adapter() reads the reply into Data
 * holding UpdateUser. Because the variable is a nullable Boolean, a caller can send true, false or
 * an explicit null.
 */
package app.graphql.operation

import app.graphql.adapter.UpdateOSPushEnabledMutationDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CompiledField

data class UpdateOSPushEnabledMutation(
    val osPushEnabled: Optional<Boolean?> = Optional.Absent,
) : Mutation<UpdateOSPushEnabledMutation.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Only variables that were explicitly set are written
    if (osPushEnabled is Optional.Present) {
      writer.name("osPushEnabled")
      // Present(false) writes "osPushEnabled": false and Present(null) writes null. present()
      // unwraps the Optional so that the nullable Boolean adapter sees only the inner value.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, osPushEnabled)
    }
  }

  override fun adapter(): Adapter<Data> =
      ObjectAdapter(UpdateOSPushEnabledMutationDataAdapter, false)

  data class Data(
    val updateUser: UpdateUser,
  ) : Mutation.Data

  /**
   * This osPushEnabled is the value returned by updateUser in the reply, and it may be null.
   */
  data class UpdateUser(
    val osPushEnabled: Boolean?,
  )

  companion object {
    val OPERATION_DOCUMENT: String = 
      "mutation UpdateOSPushEnabled(\$osPushEnabled: Boolean) { updateUser(data: { osPushEnabled: \$osPushEnabled } ) { osPushEnabled } }"

    val OPERATION_ID: String =
        "53af6987e51b6fde8c9fcad2ac31b35b6110ca3a35d004fe87f0d53c2ba644ad"

    const val OPERATION_NAME: String = "UpdateOSPushEnabled"
  }
}
