/*
 * Function object that returns the toolbar item's img_toolbar image view, looking it up on every
 * call.
 */
package com.evnetra.app.core.views.common

import android.widget.ImageView
import com.evnetra.welnezo.R

internal class ActionToolbarItemImg(
  private val toolbarItem: ActionToolbarItem
) : () -> ImageView {
  override fun invoke(): ImageView =
    toolbarItem.findViewById(R.id.img_toolbar)
}
