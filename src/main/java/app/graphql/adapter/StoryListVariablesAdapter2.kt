package app.graphql.adapter

import app.graphql.operation.ListDailyPopularUGCStoryQuery
import app.graphql.scalar.WelneZoTypeAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.ui.comment.paging.CommentPagingHelpers
import u4.b_2
import u4.j_2
import x4.d_2

/**
 * pageSize and page are always written. playType, version and genre are written only when they are
 * j_2.c_2; otherwise their names are left out entirely.
 */
internal fun writeVariables(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: ListDailyPopularUGCStoryQuery) {
    writer.h0("pageSize")
    val intAdapter = b_2.b
    CommentPagingHelpers.writeAndFlush(value.pageSize, intAdapter, writer, customScalarAdapters, "page")
    intAdapter.b(writer, customScalarAdapters, value.page)
    val playType = value.playType
    if (playType is j_2.c_2) {
        writer.h0("playType")
        b_2.d(b_2.b(WelneZoTypeAdapter)).b(writer, customScalarAdapters, playType)
    }
    val version = value.version
    if (version is j_2.c_2) {
        writer.h0("version")
        b_2.d(b_2.k).b(writer, customScalarAdapters, version)
    }
    val genre = value.genre
    if (genre is j_2.c_2) {
        writer.h0("genre")
        b_2.d(b_2.i).b(writer, customScalarAdapters, genre)
    }
}
