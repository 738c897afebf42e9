package app.graphql.adapter

import app.graphql.operation.InteractiveSectionStoryGenresQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

object SectionStoryGenresAdapter: a_2<InteractiveSectionStoryGenresQuery.InteractiveSectionStoryGenresData> {

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):InteractiveSectionStoryGenresQuery.InteractiveSectionStoryGenresData {
        var _sectionStoryGenres: List<StoryGenre>? = null
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                // Each element goes through TypenameWrappedAdapter built with true; the writer
                // passes the same flag, so output reads back unchanged.
                0 -> _sectionStoryGenres = b_2.a(b_2.c(TypenameWrappedAdapter, true)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing sectionStoryGenres throws NullPointerException, while an empty list passes.
        return InteractiveSectionStoryGenresQuery.InteractiveSectionStoryGenresData(
            sectionStoryGenres = _sectionStoryGenres!!
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: InteractiveSectionStoryGenresQuery.InteractiveSectionStoryGenresData) {
        writer.h0("sectionStoryGenres")
        b_2.a(b_2.c(TypenameWrappedAdapter, true)).b(writer, customScalarAdapters, value.sectionStoryGenres)
    }

    val RESPONSE_NAMES: List<String> = listOf("sectionStoryGenres")
}
