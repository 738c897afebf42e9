package com.evnetra.app.ui.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import event.HolderEvent
import kotlin.reflect.KClass

/** Makes the row for one item class: the parent, the list's listener and the pool nested lists share. */
typealias HolderCreator = (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> AutoBindViewHolder

/**
 * Collects, for each item class a list shows, how its rows are compared, which listener they report to and how
 * they are made; [build] turns the collection into an [ItemAdapter]. The first registered class an item belongs to
 * decides its row.
 */
class AdapterBuilder<T : Any> {

    internal class Binding(
        val kClass: KClass<*>,
        val diffCallback: DiffUtil.ItemCallback<Any>,
        val event: HolderEvent,
        val creator: HolderCreator,
    )

    internal val bindings = ArrayList<Binding>()

    @Suppress("UNCHECKED_CAST")
    fun add(
        kClass: KClass<out T>,
        diffCallback: DiffUtil.ItemCallback<out T>,
        event: HolderEvent,
        onCreateViewHolder: HolderCreator,
    ) {
        bindings.add(Binding(kClass, diffCallback as DiffUtil.ItemCallback<Any>, event, onCreateViewHolder))
    }

    /** The same as [add], with the row maker before the listener and the comparison last. */
    fun add(
        kClass: KClass<out T>,
        onCreateViewHolder: HolderCreator,
        event: HolderEvent,
        diffCallback: DiffUtil.ItemCallback<out T>,
    ) = add(kClass, diffCallback, event, onCreateViewHolder)

    fun register(
        kClass: KClass<out T>,
        diffCallback: DiffUtil.ItemCallback<out T>,
        event: HolderEvent,
        onCreateViewHolder: HolderCreator,
    ) = add(kClass, diffCallback, event, onCreateViewHolder)

    /** The same as [add], for rows whose views draw no background of their own. */
    fun registerTransparent(
        kClass: KClass<out T>,
        diffCallback: DiffUtil.ItemCallback<out T>,
        event: HolderEvent,
        onCreateViewHolder: HolderCreator,
    ) = add(kClass, diffCallback, event, onCreateViewHolder)

    fun build(): ItemAdapter<T> = ItemAdapter(this)
}
