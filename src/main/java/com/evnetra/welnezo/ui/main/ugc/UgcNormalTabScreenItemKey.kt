package com.evnetra.welnezo.ui.main.ugc

import androidx.paging.p_2
import kotlin.jvm.internal.Lambda

class UgcNormalTabScreenItemKey(private val items: p_2) : Lambda<Any?>(1), (Int) -> Any? {
    /**
     * Gives null for every index, so no item gets its own value.
     */
    override fun invoke(index: Int): Any? {
        // The item is read, but no content type is given for it.
        items[index]
        return null
    }
}
