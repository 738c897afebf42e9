/*
 * Describes a GraphQL query that asks the server for the statements of a remote script and holds
 * the single string it returns. The six constructor values are the query's variables: four are
 * required, while params and background are wrapped in Optional because document() declares them
 * nullable. serializeVariables hands the whole instance to RemoteScriptInputAdapter, and adapter()
 * decodes the reply into Data, whose GetRemoteScriptStatements carries the statements string.
 * equals and hashCode cover all six variables, so instances that differ in any one of them are
 * distinct.
 */
package app.graphql.operation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import app.graphql.adapter.RemoteScriptInputAdapter
import app.graphql.adapter.RemoteScriptStatementsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.data.graphql.type.REMOTE_SCRIPT_TYPE
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class GetRemoteScriptStatementsQuery(val provider: String, val chapterId: Int, val remoteScriptType: REMOTE_SCRIPT_TYPE, val remoteScriptId: String, val params: Optional<List<String>>, val background: Optional<String>) : Query<GetRemoteScriptStatementsQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    class GetRemoteScriptStatements(val statements: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetRemoteScriptStatements) return false

            if (statements != other.statements) return false

            return true
        }   
        override fun hashCode(): Int = statements.hashCode()
        override fun toString(): String {
            var result = "GetRemoteScriptStatements(statements="
            result += "$statements)"
            return result
        }
    }

    class Data(val getRemoteScriptStatements: GetRemoteScriptStatements) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (getRemoteScriptStatements != other.getRemoteScriptStatements) return false

            return true
        }   
        override fun hashCode(): Int {
            var result = getRemoteScriptStatements.hashCode()
            return result
        }
        override fun toString(): String {
            var result = "Data(getRemoteScriptStatements="
            result += "$getRemoteScriptStatements)"
            return result
        }
    }
    /**
     * Two variables, chapterID and remoteScriptID, are spelled with a capital ID, unlike the
     * Kotlin properties chapterId and remoteScriptId. Whatever writes the variables must use the
     * capitalized names, or the server will not bind them.
     */
    override fun document(): String =
        "query GetRemoteScriptStatements(\$provider: String!, \$chapterID: Int!, \$remoteScriptType: REMOTE_SCRIPT_TYPE!, \$remoteScriptID: String!, \$params: [String!], \$background: String) { getRemoteScriptStatements(data: { provider: \$provider chapterId: \$chapterID remoteScriptType: \$remoteScriptType remoteScriptId: \$remoteScriptID params: \$params background: \$background } ) { statements } }"

    override fun id(): String = "d1bcf674a9adb2055873fbfacb4ca08fdb7a2dca8e15e53aae60508db68cddb5"

    override fun name(): String = "GetRemoteScriptStatements"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // RemoteScriptInputAdapter decides how each variable is written, including how it treats
        // an absent Optional. This method writes nothing before or after that call.
        RemoteScriptInputAdapter.writeInput(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ObjectAdapter(RemoteScriptStatementsAdapter, false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetRemoteScriptStatementsQuery) return false

        if (provider != other.provider) return false
        if (chapterId != other.chapterId) return false
        if (remoteScriptType != other.remoteScriptType) return false
        if (remoteScriptId != other.remoteScriptId) return false
        if (params != other.params) return false
        if (background != other.background) return false

        return true
    }   
    /**
     * Combines the fields in declaration order with the usual 31 multiplier, adding chapterId as
     * its plain Int value. For example, a provider hash of 2 and a chapterId of 5 give 31 * 2 + 5
     * = 67 after the first two steps. Overflow wraps around silently, which only changes the
     * resulting hash.
     */
    override fun hashCode(): Int {
        var result = provider.hashCode()
        result = 31 * result + chapterId
        result = 31 * result + remoteScriptType.hashCode()
        result = 31 * result + remoteScriptId.hashCode()
        result = 31 * result + params.hashCode()
        result = 31 * result + background.hashCode()
        return result
    }
    /**
     * The labels chapterID and remoteScriptID follow the variable names in document() rather than
     * the property names.
     */
    override fun toString(): String {
        var result = "GetRemoteScriptStatementsQuery(provider="
        result += "$provider, "
        result += "chapterID="
        result += "$chapterId, "
        result += "remoteScriptType="
        result += "$remoteScriptType, "
        result += "remoteScriptID="
        result += "$remoteScriptId, "
        result += "params="
        result += "$params, "
        result += "background="
        result += "$background)"
        return result
    }
}
