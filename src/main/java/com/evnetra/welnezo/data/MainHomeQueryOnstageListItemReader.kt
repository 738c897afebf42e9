package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.StoryFragment

object MainHomeQueryOnstageListItemReader : Function1<j6.j_2, MainHomeQuery.List4> {
    override fun invoke(reader: j6.j_2): MainHomeQuery.List4 {
        // Both the field and the story fragment are required. If either is null, !! throws and the
        // whole List4 item fails.
        return MainHomeQuery.List4(
            reader.h(MainHomeQuery.List4.fields[0])!!,
            MainHomeQuery.List4.Fragments(
                reader.e(MainHomeQuery.List4.Fragments.FIELDS[0], MainHomeQueryList4StoryDtoReader)!! as
                StoryFragment
            )
        )
    }
}
