package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.InteractiveMainSectionsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

internal object TypedUserAdapter : a_2<InteractiveMainSectionsQuery.MonthlyItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveMainSectionsQuery.MonthlyItem {
        var typename: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = b_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // StoryAdapter reads from this same reader, so __typename must already be consumed by the
        // loop above.
        reader.F()
        val storyVerticalCoverDto = StoryAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        // typename is required, and a missing __typename throws NullPointerException here.
        return InteractiveMainSectionsQuery.MonthlyItem(
            typename = typename!!,
            storyVerticalCoverDto = storyVerticalCoverDto
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: InteractiveMainSectionsQuery.MonthlyItem) {
        writer.h0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typename)
        // The story fields follow __typename inside the same object, the order a() reads them.
        StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }
}
