package com.evnetra.welnezo.data

object MainHomeQueryMonthlyListWriter :
        Function2<List<MainHomeQuery.List3>?, j6.l_2.a_2, Unit> {
    override
    fun invoke(
            value: List<MainHomeQuery.List3>?,
            listItemWriter: j6.l_2.a_2
    ): Unit {
        // A null list writes nothing. Otherwise each item's marshaller is written in list order.
        value?.forEach { monthlyItem -> listItemWriter.c(monthlyItem.marshaller()) }
    }
}
