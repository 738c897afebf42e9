/*
 * Subclasses supply the view model and the three hooks, and the base class wires Hilt itself.
 * Injection runs from the context-available listener, which fires during super.onCreate, so
 * injected fields are set before any hook runs.
 */
package com.evnetra.welnezo.webview

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Compose activity holding its Hilt activity component: the activity is injected once its
 * context is available, the view models come from the Hilt factory, and onCreate shows
 * ComposeUi, then reads the intent extras, then starts observing.
 */
abstract class BaseViewModelActivity<VM : ViewModel> : AppCompatActivity(), GeneratedComponentManager<Any> {
    abstract val viewModel: VM

    private val activityComponentManager by lazy { ActivityComponentManager(this) }

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Keeps injection to a single time even if the context-available listeners fire again.
     */
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as WebViewCallbacks).injectWebViewActivity()
            }
        }
    }

    final override fun generatedComponent(): Any = activityComponentManager.generatedComponent()

    /**
     * Hilt's activity factory wraps the default one, so view models that Hilt knows get their
     * dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved-state holder is used only when the application is a Hilt component manager;
        // invalid extras are refreshed from the default creation extras.
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = activityComponentManager.savedStateHandleHolder.also {
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
        setContent { ComposeUi() }
        // Intent extras are read before observeUi, so they are already in place when the observers
        // start.
        checkIntentExtras()
        observeUi()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null when onCreate found no Hilt application, so nothing is cleared.
        savedStateHandleHolder?.clear()
    }

    @Composable
    abstract fun ComposeUi()

    abstract fun checkIntentExtras()

    abstract fun observeUi()
}
