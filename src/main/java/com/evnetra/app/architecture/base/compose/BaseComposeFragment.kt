/*
 * Base fragment that shows the ComposeView from createComposeView and then calls initView followed
 * by initData. A back handler is optional: if getOnBackPressed returns a lambda at attach time,
 * the callback from getBackPressCallback is added to the activity's dispatcher, and it is removed
 * again in onDetach. The view model's onDestroyView runs when the fragment view is destroyed.
 */
package com.evnetra.app.architecture.base.compose

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import ui.base.BaseViewModel

abstract class BaseComposeFragment<VM : BaseViewModel> : Fragment() {
    abstract val viewModel: VM
    abstract fun initView()
    abstract fun initData()

    private val backPressCallback = BackPressCallback()

    inner class BackPressCallback : OnBackPressedCallback(
        true
    ) {
        // getOnBackPressed is queried again on every press, so if it now returns null the press
        // does nothing, while the enabled callback still intercepts it.
        override fun handleOnBackPressed() {
            getOnBackPressed()?.invoke()
        }
    }

    open fun getBackPressCallback(): OnBackPressedCallback {
        return backPressCallback
    }

    open fun getOnBackPressed(): (() -> Unit)? {
        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This check happens in onAttach, before onCreate and view creation, so overrides must
        // decide using state that is already available at that point.
        if (getOnBackPressed() != null) {
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                getBackPressCallback()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onDestroyView()
    }

    final override fun onDetach() {
        super.onDetach()
        getBackPressCallback().remove()
    }
    abstract fun createComposeView(): ComposeView
}
