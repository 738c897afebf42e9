/*
 * Dialog fragment that asks its view model to load property values when it starts observing, and
 * registers itself with screen tracking once its view exists. Callers must set propId, propValue
 * and defaultProperties before then, because load reads them at that moment.
 */
package com.evnetra.welnezo.ui.property

import analytics.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.evnetra.welnezo.model.Property
import dagger.hilt.android.AndroidEntryPoint
import ui.base.BaseViewModel

@AndroidEntryPoint
class PropertyValueDialog : HiltPropertyValueDialog<PropertyValueViewModel>(){

    private val viewModelDelegate by viewModels<PropertyValueViewModel>()

    /**
     * -1 marks an unset id or value, and it is passed to load unchanged.
     */
    var propId = -1
    var propValue = -1
    var defaultProperties:List<Property>? = null

    override fun getViewModel(): BaseViewModel = viewModelDelegate

    override fun observeViewModel() {
        viewModelDelegate.load(propId,propValue,defaultProperties)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this,"")
    }
}
