/*
 * Lifecycle skeleton for a store screen built on view binding. Subclasses fill in the abstract
 * hooks, and the base calls them from the fragment callbacks.
 */
package com.evnetra.welnezo.ui.store

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Screen base of StoreFragment (under its Hilt base StoreBaseFragment): holds the binding between
 * onCreateView and onDestroyView, runs setupToolbar, observeViewModel and observeUi once the view
 * exists, and sends back presses to backFunc.
 */
abstract class StoreScreenFragment<B : ViewBinding> : Fragment() {

    private var _binding: B? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, since _binding is null
     * outside that span.
     */
    protected val binding get() = _binding!!

    abstract val viewModel: StoreViewModel

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun setupToolbar()
    abstract fun observeViewModel()
    open fun observeUi() {}
    abstract fun backFunc(): () -> Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment is registered as the lifecycle owner, so the callback is active only while
        // the fragment is at least started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = backFunc().invoke()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These run in this order after the binding exists, so each hook may use binding.
        setupToolbar()
        observeViewModel()
        observeUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onDestroyView()
        _binding = null
    }
}
