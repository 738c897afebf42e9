package com.evnetra.app.ui.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of items of the classes an [AdapterBuilder] registered, each bound by its class's row. Rows of one list
 * share one pool for the lists nested in them.
 */
open class ItemAdapter<T : Any>(builder: AdapterBuilder<T>) :
    ListAdapter<T, AutoBindViewHolder>(BindingDiffCallback(builder.bindings)) {

    private val bindings = builder.bindings.toList()

    private val viewPool = RecyclerView.RecycledViewPool()

    /** Hears each change of the shown list: the list before, the list now. */
    var listChangedListener: ((previousList: List<T>, currentList: List<T>) -> Unit)? = null

    override fun getItemViewType(position: Int): Int = viewTypeOf(bindings, getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoBindViewHolder {
        val binding = bindings[viewType]
        return binding.creator(parent, binding.event, viewPool)
    }

    override fun onBindViewHolder(holder: AutoBindViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(holder: AutoBindViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) holder.bind(getItem(position)) else holder.bindPayloads(getItem(position), payloads)
    }

    override fun onViewRecycled(holder: AutoBindViewHolder) {
        holder.onRecycled()
    }

    override fun onCurrentListChanged(previousList: MutableList<T>, currentList: MutableList<T>) {
        listChangedListener?.invoke(previousList, currentList)
    }

    fun submit(list: List<T>?, commitCallback: Runnable?) = submitList(list, commitCallback)

    /** Compares two items with their class's callback; items of different classes are different items. */
    private class BindingDiffCallback<T : Any>(
        private val bindings: List<AdapterBuilder.Binding>,
    ) : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            val type = viewTypeOf(bindings, oldItem)
            return type == viewTypeOf(bindings, newItem) && bindings[type].diffCallback.areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
            bindings[viewTypeOf(bindings, oldItem)].diffCallback.areContentsTheSame(oldItem, newItem)

        override fun getChangePayload(oldItem: T, newItem: T): Any? =
            bindings[viewTypeOf(bindings, oldItem)].diffCallback.getChangePayload(oldItem, newItem)
    }

    private companion object {
        fun viewTypeOf(bindings: List<AdapterBuilder.Binding>, item: Any): Int {
            val type = bindings.indexOfFirst { it.kClass.isInstance(item) }
            check(type >= 0) { "No row is registered for ${item::class.java.name}" }
            return type
        }
    }
}

/** The list adapter under the name the chat screens and dialogs use for it. */
typealias ChatAdapter<T> = ItemAdapter<T>

/** The list adapter under the name the banner pagers use for it. */
typealias HolderAdapter<T> = ItemAdapter<T>

/** The list adapter under the name the weekday tab uses for it. */
typealias AdapterBuilderHolder<T> = ItemAdapter<T>

/** The list adapter under the name the banner section uses for it. */
typealias BannerItemAdapter<T> = ItemAdapter<T>
