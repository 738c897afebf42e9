package com.evnetra.welnezo.data

object MainHomeQueryOnstageListWriter :
        Function2<List<MainHomeQuery.List4>?, j6.l_2.a_2, Unit> {
    override
    fun invoke(
            value: List<MainHomeQuery.List4>?,
            listItemWriter: j6.l_2.a_2
    ): Unit {
        // A null list writes nothing. Otherwise each item's marshaller is written in list order.
        value?.forEach { onstageItem -> listItemWriter.c(onstageItem.marshaller()) }
    }
}
