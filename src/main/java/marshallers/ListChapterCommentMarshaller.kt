/*
 * Writes one page of chapter comments back through Apollo's ResponseWriter, taking that page from
 * either of two query types. Each constructor flattens its query's page into one descriptor array
 * plus plain values, so marshal runs a single path for both. The descriptor indices must follow
 * the query's key order: 0 typename, 1 list, 2 page, 3 totalCount.
 */
package marshallers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.evnetra.welnezo.data.ListChapterCommentsQuery
import com.evnetra.welnezo.data.ListStoryCommentsQuery
import com.evnetra.welnezo.data.graphql.fragment.CommentDto

/**
 * Writes one listChapterComment page back under the keys the comment queries read it from: its
 * __typename, the comments (each a __typename followed by the CommentDto fragment's fields), page
 * and totalCount.
 */
class ListChapterCommentMarshaller private constructor(
    private val fields: Array<ResponseField>,
    private val typename: String,
    private val comments: List<Pair<String, CommentDto>>,
    private val page: Int,
    private val totalCount: Int,
) : ResponseFieldMarshaller {

    /**
     * Pairs each comment's __typename with its CommentDto, so the item writer no longer needs the
     * query's own item type.
     */
    constructor(value: ListChapterCommentsQuery.ListChapterComment) : this(
        ListChapterCommentsQuery.ListChapterComment.RESPONSE_FIELDS, value.__typename,
        value.list.map { it.__typename to it.fragments.commentDto }, value.page, value.totalCount
    )

    /**
     * This query names its descriptors FIELDS and its typename property typename, but the pairing
     * is the same.
     */
    constructor(value: ListStoryCommentsQuery.ListChapterComment) : this(
        ListStoryCommentsQuery.ListChapterComment.FIELDS, value.typename,
        value.list.map { it.typename to it.fragments.commentDto }, value.page, value.totalCount
    )

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], typename)
        writer.writeList(fields[1], comments) { value, listItemWriter ->
            value?.forEach { (itemTypename, commentDto) ->
                listItemWriter.writeObject(ResponseFieldMarshaller { itemWriter ->
                    itemWriter.writeString(fields[0], itemTypename)
                    // Each item reuses the page's first descriptor for its __typename key, then
                    // the fragment writes its own fields into that same item object.
                    itemWriter.writeFragment(commentDto.marshaller())
                })
            }
        }
        writer.writeInt(fields[2], page)
        writer.writeInt(fields[3], totalCount)
    }
}
