/*
 * Reports an app event to the server. The mutation sends the event type as its raw enum string
 * and, when one is given, a JSON map parameter converted by the custom scalar adapter found under
 * KnownClassNames.JSON_OBJECT. SendAppEventDataAdapter reads back the ok value.
 */
package app.graphql.operation

import app.graphql.adapter.SendAppEventDataAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.data.graphql.type.APP_EVENT_TYPE
import json.JsonMapParams
import profile.KnownClassNames
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

/**
 * jsonObject has no default, so each caller states whether the parameter is absent, present as
 * null, or present with a map.
 */
data class SendAppEventMutation(
    val eventType: APP_EVENT_TYPE, val jsonObject: Optional<JsonMapParams?>
) : Mutation<SendAppEventMutation.SendAppEventData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = id
    override fun name(): String = name

    data class SendAppEventData(
        val sendAppEvent: SendAppEventResult
    ) : Mutation.Data {
        override fun toString(): String = "Data(sendAppEvent=$sendAppEvent)"
    }

    data class SendAppEventResult(
        val ok: Double
    ) {
        override fun toString(): String = "SendAppEvent(ok=$ok)"
    }

    override fun document(): String = document

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("eventType")
        // The enum goes out as its rawValue string. $eventType is non-null in document, so it is
        // always written.
        writer.value(this.eventType.rawValue)
        // If jsonObject is Absent, no jsonObject name is written at all. If it is Present(null),
        // nullable() writes "jsonObject": null. If it is Present(map), the converted map is
        // written. For example, an eventType with Optional.Absent serializes only eventType.
        if (jsonObject is Optional.Present) {
            writer.name("jsonObject")
            // The map is converted by the adapter that customScalarAdapters holds for
            // KnownClassNames.JSON_OBJECT.
            customScalarAdapters.responseAdapterFor<JsonMapParams>(KnownClassNames.JSON_OBJECT).nullable().present()
                .toJson(writer, customScalarAdapters, jsonObject)
        }
    }

    override fun adapter(): ObjectAdapter<SendAppEventData> = ObjectAdapter(SendAppEventDataAdapter, false)

    companion object {
        private const val id: String = "c7efaf0679fcf7442fa930f05f005ce4c2eedfc87e2fa7f0c3c5c0ec3e2b366c"
        private const val name: String = "SendAppEvent"
        private const val document: String =
            "mutation SendAppEvent(\$eventType: APP_EVENT_TYPE!, \$jsonObject: JSONObject) { sendAppEvent(data: { type: \$eventType param: \$jsonObject } ) { ok } }"
    }
}
