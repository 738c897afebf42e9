/*
 * Passes property row taps from the property holder straight to the properties view's click
 * handler.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.holder.DetailPropertyHolder

class PropertiesClickListener(
    private val propertiesView: DetailMainPropertiesView
) : DetailPropertyHolder.PropertyListener {
    override fun onPropertyClick() {
        propertiesView.onClickProperty()
    }
}
