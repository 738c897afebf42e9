package com.evnetra.app.ui.list.adapter

import android.content.Context
import com.evnetra.app.core.utils.floatDpToPx

/** Shorthands the list rows use: building an adapter and converting dp to pixels. */
object AdapterUtils {

    fun <T : Any> build(builder: AdapterBuilder<T>): ItemAdapter<T> = ItemAdapter(builder)

    fun <T : Any> buildAdapter(builder: AdapterBuilder<T>): ItemAdapter<T> = ItemAdapter(builder)

    /** [dp] in pixels on the context's screen, truncated: 16f at density 2.625 gives 42. */
    fun dpToPx(dp: Float, context: Context): Int = context.floatDpToPx(dp)
}
