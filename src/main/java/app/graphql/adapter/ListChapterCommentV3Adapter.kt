package app.graphql.adapter

import app.graphql.operation.ListChapterCommentQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

object ListChapterCommentV3Adapter : a_2<ListChapterCommentQuery.Data> {
    val RESPONSE_NAMES = listOf("listChapterCommentV3")

    override fun a(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ListChapterCommentQuery.Data {
        var listChapterCommentV3: ListChapterCommentQuery.ListChapterCommentV3? = null
        // Only index 0 is handled, and any other result ends the loop.
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> listChapterCommentV3 = b_2.c(
                    CommentPageAdapter,
                    true
                ).a(reader, customScalarAdapters)

                else -> break
            }
        }
        // Throws NullPointerException when listChapterCommentV3 never appeared in the response.
        return ListChapterCommentQuery.Data(
            listChapterCommentV3 = listChapterCommentV3!!
        )
    }

    override fun b(
        writer: d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: ListChapterCommentQuery.Data
    ) {
        writer.h0("listChapterCommentV3")
        // Built with the same adapter and flag as on read, so both directions agree.
        b_2.c(
            CommentPageAdapter,
            true
        ).b(writer, customScalarAdapters, value.listChapterCommentV3)
    }
}
