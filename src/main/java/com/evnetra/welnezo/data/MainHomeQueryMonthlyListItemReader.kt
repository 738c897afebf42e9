package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.StoryFragment

object MainHomeQueryMonthlyListItemReader : Function1<j6.j_2, MainHomeQuery.List3> {
    override fun invoke(reader: j6.j_2): MainHomeQuery.List3 {
        // Both the field and the story fragment are required. If either is null, !! throws and the
        // whole List3 item fails.
        return MainHomeQuery.List3(
            reader.h(MainHomeQuery.List3.fields[0])!!,
            MainHomeQuery.List3.Fragments(
                reader.e(MainHomeQuery.List3.Fragments.FIELDS[0], MainHomeQueryList3StoryDtoReader)!! as
                StoryFragment
            )
        )
    }
}
