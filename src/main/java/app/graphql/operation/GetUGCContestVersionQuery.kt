/*
 * Defines a variable-free query that fetches the current contest version for two kinds of contest
 * in one request. It uses the GraphQL aliases interactive and webnovel for getCurrentContest and
 * getCurrentEpubContest. The adapter from adapter() turns the response into UGCContestVersionData,
 * where either alias may come back null.
 */
package app.graphql.operation

import app.graphql.adapter.InteractiveWebnovelAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CompiledField

class GetUGCContestVersionQuery : Query<GetUGCContestVersionQuery.UGCContestVersionData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun adapter(): Adapter<UGCContestVersionData>  = StringAdapter.let { 
        return InteractiveWebnovelAdapter.obj() 
    }
    override fun document(): String  = "query GetUGCContestVersion { interactive: getCurrentContest { version } webnovel: getCurrentEpubContest { version } }"
    override fun name(): String  = "GetUGCContestVersion"
    override fun id(): String  = "c1c81889520da995185146ad34e0771e9cdd48ac0ed7e28e357da70a081affbc"
    /**
     * document() declares no variables, so nothing is written into the variables object.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, ) {}
    /**
     * The class holds no constructor state, so any two instances stand for the same request.
     * Equality checks only that the runtime class is exactly this one, so a subclass instance is
     * not equal, and hashCode is the same for every instance to stay consistent with that.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass === GetUGCContestVersionQuery::class.java
    override fun hashCode(): Int = GetUGCContestVersionQuery::class.hashCode()
    data class UGCContestVersionData(
        val interactive: InteractiveVersion?, 
        val webnovel: WebnovelVersion?
    ) : Query.Data {
        override fun toString(): String = "Data(interactive=$interactive, webnovel=$webnovel)"
    }
    data class WebnovelVersion(val version: Int) {
        override fun toString(): String = "Webnovel(version=$version)"
    }
    data class InteractiveVersion(val version: Int) {
        override fun toString(): String = "Interactive(version=$version)"
    }
}
