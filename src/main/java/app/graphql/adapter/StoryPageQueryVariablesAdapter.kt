package app.graphql.adapter

import app.graphql.operation.ListAdultUGCStoryQuery
import app.graphql.scalar.WelneZoTypeAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.ui.comment.paging.CommentPagingHelpers
import u4.Adapters
import u4.Optional
import x4.JsonWriter

/**
 * Writes the variables of ListAdultUGCStoryQuery into an object the caller has already opened.
 */
object StoryPageQueryVariablesAdapter {
    @JvmStatic
    fun writeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ListAdultUGCStoryQuery
    ) {
        writer.name("pageSize")
        // "page" is passed here as the following field's name. The page value below has no name
        // call of its own.
        CommentPagingHelpers.writeAndFlush(value.pageSize, Adapters.intAdapter, writer, customScalarAdapters, "page")

        Adapters.intAdapter.toJson(writer, customScalarAdapters, value.page)

        // Optional variables are written only when present
        if (value.playType is Optional.Present) {
            // When playType is absent, the key is left out entirely rather than written.
            writer.name("playType")
            Adapters.optional(Adapters.notNull(WelneZoTypeAdapter))
                .toJson(writer, customScalarAdapters, value.playType)
        }
        if (value.version is Optional.Present) {
            writer.name("version")
            Adapters.optional(Adapters.nullableIntAdapter).toJson(writer, customScalarAdapters, value.version)
        }

        writer.name("sortType")
        // sortType is always written, using its rawValue.
        writer.value(value.sortType.rawValue)
    }
}
