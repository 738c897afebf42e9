package com.evnetra.welnezo.data

object MainHomeQueryOnstageListReader : Function1<j6.j_2.a_2, MainHomeQuery.List4> {
    override fun invoke(reader: j6.j_2.a_2): MainHomeQuery.List4 {
        // Each List4 is built by MainHomeQueryOnstageListItemReader through reader.a.
        return reader.a(MainHomeQueryOnstageListItemReader)
    }
}
