/*
 * Pairs a total comment count with typed comment entries.
 */
package app.graphql.adapter2

data class CommentListDto(
    val totalCount: Int,
    val list: kotlin.collections.List<List>,
) {
    /**
     * The nested type is named List, so the outer field spells out kotlin.collections.List.
     */
    data class List(
        val __typename: String,
        val commentDto: CommentDto,
    )
}
