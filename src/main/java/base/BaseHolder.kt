package base

import com.evnetra.app.ui.list.adapter.AutoBindViewHolder

/** The list row base under the name the home section rows use for it. */
typealias BaseHolder = AutoBindViewHolder
