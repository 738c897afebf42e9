/*
 * Describes the HomeMetaData GraphQL query for Apollo. It takes no variables, asks for the most
 * recent notice popup and reads the reply into Data through GetRecentNoticePopupAdapter. The query
 * text spreads the NoticePopupDto fragment, so the popup's id, link, deep link and image link
 * arrive together as one NoticePopupDto inside GetRecentNoticePopup.
 */
package app.graphql.operation

import app.graphql.adapter.GetRecentNoticePopupAdapter
import app.graphql.adapter2.NoticePopupDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField

class HomeMetaDataQuery() : Query<HomeMetaDataQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun adapter(): ObjectAdapter<Data> = GetRecentNoticePopupAdapter.obj()

    override fun document(): String =
    "query HomeMetaData { getRecentNoticePopup { __typename ...NoticePopupDto } }  fragment NoticePopupDto on NoticePopup { noticePopupId link deepLink imageFile { link } }"
    /**
     * There are no variables, so nothing is written. Because the class holds no state, equals
     * treats all instances as equal, and hashCode depends only on the class to stay consistent
     * with that.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = HomeMetaDataQuery::class.hashCode()

    override fun id(): String = "f3d944a7ec6c00a4e8e1bcb99868abdea09eb4c475fc4980bed02fbd63565e7b"

    override fun name(): String = "HomeMetaData"
    /**
     * getRecentNoticePopup is nullable, so Data can represent a reply in which no popup is
     * returned.
     */
    data class Data(val getRecentNoticePopup: GetRecentNoticePopup?) : Query.Data

    data class GetRecentNoticePopup(val __typename: String, val noticePopupDto: NoticePopupDto)
}
