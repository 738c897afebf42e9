/*
 * A genre choice in an option list, whose id may be null.
 */
package com.evnetra.welnezo.ui.main.common

import com.evnetra.welnezo.model.OptionItem

data class GenreOptionItem(val id: String?, override val title: String, override val selected: Boolean) : OptionItem
