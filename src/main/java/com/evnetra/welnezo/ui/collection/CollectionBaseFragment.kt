/*
 * Ties a view binding and a view model to the fragment's lifecycle. The binding lives from
 * onCreateView to onDestroyView, and the back callback lives from onAttach to onDetach. Subclasses
 * supply the binding and the four hooks, and the base calls them in a fixed order.
 */
package com.evnetra.welnezo.ui.collection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import ui.base.BaseViewModel

/**
 * Base of the collection screen: holds the view binding, runs setupUi, observeViewModel and
 * loadCollection once the view exists, and sends back presses to getBackAction.
 */
abstract class CollectionBaseFragment<B : ViewBinding, VM : BaseViewModel> : Fragment() {

    abstract val viewModel: VM

    private var _binding: B? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, where _binding is null.
     */
    protected val binding: B get() = _binding!!

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun setupUi()
    abstract fun observeViewModel()
    abstract fun loadCollection()
    abstract fun getBackAction(): () -> Unit

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // getBackAction is called anew on every press, so a subclass may return a different
            // action each time.
            getBackAction().invoke()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the dispatcher only calls it while
        // the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflateBinding(inflater, container).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupUi runs first, and observeViewModel runs before loadCollection, so observers are in
        // place before the load starts.
        setupUi()
        observeViewModel()
        loadCollection()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model hears of the teardown before the binding is cleared.
        viewModel.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in onAttach.
        backPressedCallback.remove()
    }
}
