/*
 * Defines a GraphQL query with no variables that fetches notices, reading each list entry as a
 * NoticeDto with its id, title, contents and creation time. NoticeListAdapter decodes the reply
 * into Data, ListNotice and List entries.
 */
package app.graphql.operation

import app.graphql.adapter.NoticeListAdapter
import app.graphql.adapter2.NoticeDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class NoticeListQuery : Query<NoticeListQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String = OPERATION_ID
    override fun document(): String = QUERY_DOCUMENT
    override fun name(): String = OPERATION_NAME

    /**
     * Empty because the page size is fixed inside the document rather than passed as a variable.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(NoticeListAdapter, false)

    /**
     * Every instance equals every other, since the query carries no state, and hashCode uses the
     * class hash to stay consistent with that.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == NoticeListQuery::class

    override fun hashCode(): Int = NoticeListQuery::class.hashCode()

    data class Data(
        val listNotice: ListNotice
    ) : Query.Data

    /**
     * Entries may be null and must be handled by callers.
     */
    data class ListNotice(
        val list: kotlin.collections.List<List?>
    )

    // One entry of listNotice.list; shadows kotlin.collections.List inside this class
    data class List(
        val __typename: String,
        val noticeDto: NoticeDto
    )

    companion object {
        const val OPERATION_ID = "e5d8830855b04f88aa1f36d04ee7a8b55537bee1c48bd04a034fc32c90cf295c"
        /**
         * pageSize 1000 is hard-coded with no cursor or page variable, so every call requests the
         * same single page.
         */
        const val QUERY_DOCUMENT = "query NoticeList { listNotice(data: { pageSize: 1000 } ) { list { __typename ...NoticeDto } } }  fragment NoticeDto on Notice { noticeId title contents createdAt }"
        const val OPERATION_NAME: String = "NoticeList"
    }
}
