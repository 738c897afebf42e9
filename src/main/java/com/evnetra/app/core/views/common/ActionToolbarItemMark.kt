/*
 * Function object that returns the toolbar item's img_toolbar_mark image view, looking it up on
 * every call.
 */
package com.evnetra.app.core.views.common

import android.widget.ImageView
import com.evnetra.welnezo.R

internal class ActionToolbarItemMark(private val toolbarItem: ActionToolbarItem) :
  () -> ImageView {
  override fun invoke() = toolbarItem.findViewById<ImageView>(R.id.img_toolbar_mark)
}
