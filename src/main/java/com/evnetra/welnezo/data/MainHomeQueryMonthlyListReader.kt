package com.evnetra.welnezo.data

object MainHomeQueryMonthlyListReader : Function1<j6.j_2.a_2, MainHomeQuery.List3> {
    override fun invoke(reader: j6.j_2.a_2): MainHomeQuery.List3 {
        // Each List3 is built by MainHomeQueryMonthlyListItemReader through reader.a.
        return reader.a(MainHomeQueryMonthlyListItemReader)
    }
}
