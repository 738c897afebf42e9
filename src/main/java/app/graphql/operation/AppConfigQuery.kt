/*
 * Describes a GraphQL query with no variables that fetches the app configuration. It sends a fixed
 * document with an AppConfigDto fragment and decodes the reply into Data through AppConfigAdapter.
 * Instances carry no state, so any two compare equal.
 */
package app.graphql.operation

import app.graphql.adapter.AppConfigAdapter
import app.graphql.adapter2.AppConfigDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class AppConfigQuery : Query<AppConfigQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    data class Data(val appConfig: AppConfig) : Query.Data

    /**
     * Pairs the __typename the server returns with the fields selected by the AppConfigDto
     * fragment.
     */
    data class AppConfig(
        val typeName: String,
        val appConfigDto: AppConfigDto,
    ) {
        override fun toString(): String = "AppConfig(__typename=$typeName, appConfigDto=$appConfigDto)"
    }

    override fun document(): String = "query AppConfig { appConfig { __typename ...AppConfigDto } }  fragment AppConfigDto on AppConfig { aOSVersion systemLanguages { code display } }"

    override fun name(): String = "AppConfig"

    override fun id(): String = "fde122c1f19f322f911976792145e8674110f88ce7c6d8294c4650dadde28a0d"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation has no variables.
    }

    /**
     * The false flag leaves the response unbuffered, so AppConfigAdapter reads fields in the order
     * they stream in.
     */
    override fun adapter(): Adapter<Data> = ObjectAdapter(AppConfigAdapter, false)

    /**
     * The query has no properties, so equality depends only on the runtime class, and hashCode
     * follows the same rule.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()
}
